/*
 * Draws one filled, right-pointing arrow whose corners are rounded by a CornerPathEffect. The
 * color and corner radius come from XML attributes, and later changes through color or setRadius
 * update the paint and redraw.
 */
package com.ixroro.gslwidget.energydiagnosis.standart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.smartnsoft.valrolio.R

class RoundedArrowView(context: Context, attributeSet: AttributeSet?): View(context, attributeSet, 0) {

    val path = Path()
    /**
     * This stays true during construction so that the color setter skips paint, which is only
     * assigned after the attributes are read. init sets it to false at the end.
     */
    var initialized = true

    private var cornerRadius: Float = 0f
    var color: Int = 0
        set(value) {
            field = value

            // After construction, each new color goes straight to paint and schedules a redraw.
            if (!initialized) {
                paint.color = value
                invalidate()
            }
        }

    private val paint: Paint

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.RoundedArrowView, 0, 0).let {
            color = it.getColor(R.styleable.RoundedArrowView_my_color, Color.GRAY)
            cornerRadius = it.getDimension(R.styleable.RoundedArrowView_my_radius, 0f)
            it.recycle()
        }

        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            color = this@RoundedArrowView.color
            pathEffect = CornerPathEffect(cornerRadius)
        }

        initialized = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = measuredHeight.toFloat()
        // The arrow tip takes a third of the height. For example, at 300 by 90 px the slanted
        // sides start at x = 270 and meet at (300, 45).
        val arrowVertex = (measuredHeight / 3).toFloat()
        val x = measuredWidth.toFloat() - arrowVertex
        path.apply {
            // Start from an empty path so earlier draws don't pile up
            reset()
            // After reset the path starts at the origin, so the first edge runs along the top.
            lineTo(x, 0f)
            lineTo(measuredWidth.toFloat(), height / 2)
            lineTo(x, height)
            lineTo(0f, height)
            close()
        }
        canvas.drawPath(path, paint)
    }

    /**
     * A new CornerPathEffect is installed because the effect holds its radius.
     */
    fun setRadius(radius: Float) {
        cornerRadius = radius
        paint.pathEffect = CornerPathEffect(radius)
        invalidate()
    }
}
