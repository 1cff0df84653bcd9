/*
 * Draws a filled arrow pointing right, with its corners rounded by a CornerPathEffect. Fill color
 * and corner radius come from XML attributes and can be changed later; each change triggers a
 * redraw.
 */
package com.ixroro.gslwidget.energydiagnosis.standard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import styleable.EnergyDiagnosisStyleable

class RoundedArrowView(
    context: Context,
    set: AttributeSet?
) : View(context, set, 0) {


    private val _path = Path()

    var color: Int = Color.GRAY
        set(value) {
            field = value
            // During init paint is not yet assigned, so the setter only stores the value; paint
            // picks it up when it is built.
            if (!constructing) {
                paint.color = value
                invalidate()
            }
        }


    private val paint: Paint
    private var radius: Float = 0f
    private var constructing = true

    init {
        val a =
            context.obtainStyledAttributes(set, EnergyDiagnosisStyleable.RoundedArrowView, 0, 0)
        color = a.getColor(0, Color.GRAY)
        radius = a.getDimension(1, 0f)
        a.recycle()

        paint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
            color = this@RoundedArrowView.color
            pathEffect = CornerPathEffect(radius)
        }
        constructing = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val height = measuredHeight.toFloat()
        // The tip width is a third of the height, using integer division: a height of 100 gives
        // 33.
        val tipWidth = (measuredHeight / 3).toFloat()

        _path.apply {
            // After reset the path starts at (0,0); for width 300 and height 100 the points are
            // (267,0), (300,50), (267,100) and (0,100).
            reset()
            lineTo(measuredWidth - tipWidth, 0f)
            lineTo(measuredWidth.toFloat(), height / 2)
            lineTo(measuredWidth - tipWidth, height)
            lineTo(0f, height)
            close()
        }
        canvas.drawPath(_path, paint)
    }

    fun setRadius(value: Float) {
        radius = value
        paint.pathEffect = CornerPathEffect(radius)
        invalidate()
    }
}
