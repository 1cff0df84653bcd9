/*
 * A text view that draws its compound drawables at one square icon size. Each drawable property
 * mutates the drawable it is given and sets its bounds to the current size. The init block reads
 * the size and four drawables from styled attributes, stores them, and places them on the view
 * once with setCompoundDrawables. Calling the setters afterwards only changes the stored
 * properties, not what the view shows.
 */
package com.ixroro.gslwidget.text

import com.valrolio.android.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.google.android.material.textview.MaterialTextView

import styleable.EnergyDiagnosisStyleable

class IconSizedTextView(context: Context, attributeSet: AttributeSet) : MaterialTextView(context, attributeSet, 0) {

    // Each drawable is mutated and sized to the current icon size before it is stored.
    var drawableStartVector: Drawable? = null
        set(value) {
            // Null is stored as is, so clearing a side never calls mutate or setBounds.
            if (value == null) {
                field = value
                return
            }
            // mutate keeps changes to this drawable's state from reaching other drawables that
            // share its constant state.
            val drawable = value.mutate()
            // The size used is the one current at assignment time. With iconSizePx at 24 the
            // bounds become (0, 0, 24, 24), and a later setIconSize does not resize a drawable
            // already stored.
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)
            field = drawable
        }

    var drawableEndVector: Drawable? = null
        set(value) {
            if (value == null) {
                field = value
                return
            }
            val drawable = value.mutate()
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)
            field = drawable
        }

    var drawableTopVector: Drawable? = null
        set(value) {
            if (value == null) {
                field = value
                return
            }
            val drawable = value.mutate()
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)
            field = drawable
        }

    var drawableBottomVector: Drawable? = null
        set(value) {
            if (value == null) {
                field = value
                return
            }
            val drawable = value.mutate()
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)
            field = drawable
        }

    /**
     * This is the default from the dimension resource, which the init block replaces when the
     * attribute at index 4 is set.
     */
    var iconSizePx = context.resources.getDimensionPixelSize(R.dimen.icon_sized_text_view_icon_size)

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, EnergyDiagnosisStyleable.IconSizedTextView)

        // The size has to be set before any drawable, so the drawable setters bound them with the
        // styled size rather than the resource default.
        setIconSize(typedArray.getDimensionPixelSize(4, iconSizePx))
        setDrawableStart(typedArray.getDrawable(2))
        setDrawableBottom(typedArray.getDrawable(0))
        setDrawableTop(typedArray.getDrawable(3))
        setDrawableEnd(typedArray.getDrawable(1))

        // setCompoundDrawables uses each drawable's own bounds, which is why they are bounded
        // first. This is the only place the stored drawables are pushed onto the view.
        setCompoundDrawables(drawableStartVector, drawableTopVector, drawableEndVector, drawableBottomVector)
        typedArray.recycle()
    }

    fun setIconSize(sizePx: Int) {
        this.iconSizePx = sizePx
    }

    fun setDrawableStart(drawable: Drawable?) {
        this.drawableStartVector = drawable
    }

    fun setDrawableEnd(drawable: Drawable?) {
        this.drawableEndVector = drawable
    }

    fun setDrawableTop(drawable: Drawable?) {
        this.drawableTopVector = drawable
    }

    fun setDrawableBottom(drawable: Drawable?) {
        this.drawableBottomVector = drawable
    }
}
