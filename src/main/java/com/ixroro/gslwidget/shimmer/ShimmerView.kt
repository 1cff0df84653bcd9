/*
 * Draws a placeholder from three layers: a flat background color, a horizontal gradient swept
 * across by an endlessly repeating animator, and a cached bitmap in the shimmer color covering
 * everything outside an inset rounded rectangle. The animator runs while the view is visible and
 * is cancelled when it is hidden or detached. The frame bitmap is built in onSizeChanged and
 * released on detach, and onAttachedToWindow rebuilds it when it is missing.
 */
package com.ixroro.gslwidget.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import com.valrolio.android.R

class ShimmerView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0), ValueAnimator.AnimatorUpdateListener {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var shimmerBitmap: Bitmap? = null
    private var shimmerColor = context.getColor(R.color.cyan_60)

    private val backgroundColor = context.getColor(R.color.cyan_20)
    private val gradientColors = intArrayOf(
        backgroundColor, context.getColor(R.color.cyan_10), backgroundColor
    )

    private val insetX = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        context.resources.displayMetrics
    )

    private val insetY = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        context.resources.displayMetrics
    )

    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        4f,
        context.resources.displayMetrics
    )

    /**
     * Positions are in view widths, so the lightest stop sits at width × (position + 0.5) and is
     * on screen only for positions −0.5 to 0.5. Over −1 to 2 in 1500 ms, the sweep crosses in
     * about 500 ms, and plain background shows for the rest of the cycle.
     */
    private val animator = ValueAnimator.ofFloat(-1f, 2f).apply {
        duration = ANIMATION_DURATION_MILLIS
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(this@ShimmerView)
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ShimmerView
        ).run {
            shimmerColor = getColor(R.styleable.ShimmerView_shimmerColor, context.getColor(R.color.cyan_60))
            recycle()
        }
    }

    private fun updateShader(width: Float, shimmerPosition: Float) {
        // Width 200, position 0: the gradient runs from 0 to 200 and is lightest at 100; CLAMP
        // extends the end stops, which are both the background color.
        val x = width * shimmerPosition
        shaderPaint.shader = LinearGradient(
            x, 0f, x + width, 0f,
            gradientColors, floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
    }

    /**
     * Each tick allocates a new gradient for the current width, and a tick that arrives after
     * detach cancels the animator instead of drawing.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) =
        if (isAttachedToWindow) {
            updateShader(width.toFloat(), valueAnimator.animatedValue as Float)
            invalidate()
        } else {
            animator.cancel()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the frame dropped on detach; before the first layout, width and height are 0,
        // so only the shader is reset.
        if (shimmerBitmap == null) onSizeChanged(width, height, width, height)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The bitmap is recycled and dropped; it is rebuilt on reattach or when the view is laid
        // out again.
        shimmerBitmap?.recycle()
        animator.cancel()
        shimmerBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            // Layer order matters: the frame bitmap is drawn last so it covers the gradient at the
            // edges and corners.
            drawColor(backgroundColor)
            drawRect(0f, 0f, this@ShimmerView.width.toFloat(), this@ShimmerView.height.toFloat(), shaderPaint)
            shimmerBitmap?.run { drawBitmap(this, 0f, 0f, maskPaint) }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        updateShader(width.toFloat(), DEFAULT_SHIMMER_POSITION)

        // The shader is reset even for a zero size, since a bitmap cannot have a zero dimension.
        if (height <= 0 || width <= 0)
            return

        val shimmerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(shimmerBitmap).apply {
            drawBitmap(
                /* bitmap = */ Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8).apply {
                    Canvas(this).apply {
                        // The mask starts fully opaque; a fully transparent paint under DST_IN
                        // clears only the rounded rectangle it covers, leaving the edges and
                        // corners opaque.
                        drawColor(0xFF000000.toInt())
                        drawRoundRect(
                            /* rect = */ RectF(insetX, insetY, width - insetY, height - insetX),
                            /* rx = */ cornerRadius,
                            /* ry = */ cornerRadius,
                            /* paint = */ Paint().apply {
                                isAntiAlias = true
                                color = 0x00000000
                                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                            }
                        )
                    }
                },
                /* left = */ 0f,
                /* top = */ 0f,
                /* paint = */ maskPaint
            )
            // SRC_IN tints only the pixels the mask left opaque, so the frame takes the shimmer
            // color and the inside stays transparent.
            drawColor(shimmerColor, PorterDuff.Mode.SRC_IN)
        }
        this.shimmerBitmap = shimmerBitmap
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> animator.start()
            View.INVISIBLE, View.GONE -> animator.cancel()
        }
    }

    companion object {
        private const val ANIMATION_DURATION_MILLIS = 1500L
        private const val DEFAULT_SHIMMER_POSITION = -1f
    }
}
