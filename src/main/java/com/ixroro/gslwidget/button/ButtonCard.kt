/*
 * Builds a clickable card with an optional icon, message and tag label, plus a title and a dot
 * indicator. Init reads the styled attributes once and passes each value through the private
 * setters. The public setters call those same setters, so XML and code take the same path. Setting
 * the message also switches the icon size, container height and vertical padding between two
 * variants. setAsStickyItem picks the container background for a top, middle or bottom position.
 */
package com.ixroro.gslwidget.button

import com.valrolio.android.R
import tuple.DimensionTriple

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.CardBinding

import button.ItemType

class ButtonCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated with attachToRoot true, so the layout's views are added directly to this
     * ConstraintLayout; every setter works through this binding.
     */
    private val binding: CardBinding =
        CardBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        isClickable = true
        isFocusable = true

        // Values are read by position in the styleable array, and the array is recycled once all
        // of them are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonCard)

        setBindingIcon(icon = typedArray.getDrawable(1))
        // The title is only set when the attribute is present, so a missing one keeps whatever
        // text the layout defines.
        typedArray.getString(6)?.let {
            setBindingTitle(it)
        }

        // A missing message or tag label comes back as null, which hides that view.
        setBindingMessage(message = typedArray.getString(2))
        setBindingTagLabel(tagLabel = typedArray.getString(3))
        // Falls back to the bluish_green color resource when the attribute is absent, so a tint is
        // always applied at construction.
        setBindingTagLabelBackgroundColor(
            colorBackground = typedArray.getInt(
                5,
                resources.getColor(R.color.bluish_green, null)
            )
        )
        setBindingTagLabelAllCaps(
            isAllCaps = typedArray.getBoolean(
                4,
                true,
            )
        )
        setBindingDotIndicator(
            show = typedArray.getBoolean(
                0,
                false
            )
        )

        typedArray.recycle()

    }

    private fun setBindingDotIndicator(show: Boolean) {
        if (show) {
            binding.dotIndicator.visibility = View.VISIBLE
        } else {
            binding.dotIndicator.visibility = View.GONE
        }
    }

    private fun setBindingIcon(icon: Drawable?) {
        if (icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(icon)
        }
    }

    private fun setBindingMessage(message: String?) {
        message?.let {
            binding.message.visibility = View.VISIBLE
            binding.message.text = it
        } ?: kotlin.run {
            binding.message.visibility = View.GONE
        }


        // Icon size, container height and vertical padding depend on whether a message is shown.
        val helper = message?.let {
            // Each triple holds icon size, container height and vertical padding in pixels,
            // truncated from the float dimension; first sets both icon width and height, keeping
            // the icon square, and third is used for top and bottom padding alike.
            DimensionTriple(
                resources.getDimension(R.dimen.button_card_icon_size_with_message).toInt(),
                resources.getDimension(R.dimen.button_card_height_with_message).toInt(),
                resources.getDimension(R.dimen.button_card_vertical_padding_with_message).toInt()
            )
        } ?: DimensionTriple(
            resources.getDimension(R.dimen.button_card_icon_size_without_message).toInt(),
            resources.getDimension(R.dimen.button_card_height_without_message).toInt(),
            resources.getDimension(R.dimen.button_card_vertical_padding_without_message).toInt()
        )

        val iconLayoutParams = binding.icon.layoutParams
        iconLayoutParams.width = helper.first
        iconLayoutParams.height = helper.first

        binding.container.layoutParams.height = helper.second
        binding.container.setPadding(
            0,
            helper.third,
            0,
            helper.third,
        )
    }

    private fun setBindingTagLabel(tagLabel: String?) {
        tagLabel?.let {
            binding.tagLabel.visibility = View.VISIBLE
            binding.tagLabel.text = it
        } ?: kotlin.run {
            binding.tagLabel.visibility = View.GONE
        }
    }

    private fun setBindingTagLabelAllCaps(isAllCaps: Boolean) {
        binding.tagLabel.isAllCaps = isAllCaps
    }

    private fun setBindingTagLabelBackgroundColor(colorBackground: Int?) {
        val backgroundTagLabel = binding.tagLabel.background
        colorBackground?.let {
            // BlendModeColorFilter needs API 29; older versions use the deprecated PorterDuff call
            // with the same SRC_ATOP mode, which paints the color only over the background's
            // opaque shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same background drawable.
                backgroundTagLabel.mutate().colorFilter = BlendModeColorFilter(
                    it,
                    BlendMode.SRC_ATOP
                )
            } else {
                @Suppress("DEPRECATION")
                backgroundTagLabel.mutate().setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }
            binding.tagLabel.background = backgroundTagLabel
        }

    }

    private fun setBindingTitle(title: String) {
        binding.title.text = title
    }

    /**
     * The when is used as a value, so it must cover every ItemType, and each one maps to its own
     * drawable.
     */
    fun setAsStickyItem(itemType: ItemType) {
        binding.container.setBackgroundResource(
            when (itemType) {
                ItemType.TopItem -> {
                    R.drawable.top_sticky_bg
                }

                ItemType.MiddleItem -> {
                    R.drawable.middle_sticky_bg
                }

                ItemType.BottomItem -> {
                    R.drawable.bottom_sticky_bg
                }
            }
        )
    }

    fun setButtonCardIcon(iconRes: Int?) {
        // A null resource id hides the icon instead of just clearing its drawable.
        setBindingIcon(icon = iconRes?.let { getContext().getDrawable(it) })
    }

    fun setButtonCardMessage(message: String?) {
        setBindingMessage(message)
    }

    fun setButtonCardTagLabel(tagLabel: String?) {
        setBindingTagLabel(tagLabel)
    }

    fun setButtonCardTitle(title: String) {
        setBindingTitle(title)
    }

    fun setDotIndicator(show: Boolean) {
        setBindingDotIndicator(show)
    }

}
