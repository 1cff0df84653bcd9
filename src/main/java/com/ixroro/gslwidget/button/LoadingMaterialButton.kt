/*
 * Switches a Material button between its normal look and a loading look, in which the text is
 * cleared and a loading icon is shown. Text, icon, icon padding and icon gravity are captured in
 * init and restored when loading ends. Clicks are disabled while loading.
 */
package com.ixroro.gslwidget.button

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import button.LoadingButtonTextWatcher
import com.valrolio.android.R

import com.google.android.material.button.MaterialButton

class LoadingMaterialButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : MaterialButton(context, attrs, 0) {

    internal var originalText: String = ""
    internal var originalIcon: Drawable? = null
    internal var originalIconPadding: Int = 0
    internal var originalIconGravity: Int = 0


    init {
        originalText = text.toString()
        originalIcon = icon
        originalIconPadding = iconPadding
        originalIconGravity = iconGravity

        addTextChangedListener(LoadingButtonTextWatcher(this))
    }

    fun setIsLoading(isLoading: Boolean) {
        setLoading(isLoading)
    }

    /**
     * Restoring uses the icon, padding and gravity captured at construction, so changes made to
     * them after that are replaced when loading ends.
     */
    fun setLoading(value: Boolean) {
        isClickable = !value
        if (value) {
            text = ""
            setIconResource(R.drawable.ic_loading)
            iconPadding = 0
            iconGravity = ICON_GRAVITY_TEXT_START
            (icon as? AnimatedVectorDrawable)?.start()
        } else {
            text = originalText
            iconPadding = originalIconPadding
            icon = originalIcon
            iconGravity = originalIconGravity
        }
    }
}
