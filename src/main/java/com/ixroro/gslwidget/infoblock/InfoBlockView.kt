/*
 * Inflates a bound child layout into this ConstraintLayout and fills its title, message, icon and
 * link parts from XML attributes, routing each through the public setter a caller would use later.
 * A null or empty value hides the matching child, and a variant attribute picks one of three
 * background drawables.
 */
package com.ixroro.gslwidget.infoblock

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.valrolio.android.R
import databinding.InfoBlockBinding

class InfoBlockView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    interface OnTextButtonClickListener

    private val binding: InfoBlockBinding

    private var variant: InfoBlockVariant = InfoBlockVariant.Primary

    init {
        // Attaching to this view makes the inflated children its own; binding is set before any
        // setter below, since each of them reads it.
        binding = InfoBlockBinding.inflate(LayoutInflater.from(context), this, true)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.InfoBlockView
        ).run {
            setInfoBlockIcon(getDrawable(R.styleable.InfoBlockView_infoBlockIcon))
            setInfoBlockLinkIcon(getDrawable(R.styleable.InfoBlockView_infoBlockTextButtonIcon))
            setInfoBlockTitle(getString(R.styleable.InfoBlockView_infoBlockTitle))
            setInfoBlockLinkText(getString(R.styleable.InfoBlockView_infoBlockTextButtonText))
            // Runs only when the attribute is present; otherwise the message keeps the text from
            // the inflated layout.
            getString(R.styleable.InfoBlockView_infoBlockMessage)?.run(::setInfoBlockMessage)
            // Defaults to Primary's index, and an index matching no InfoBlockVariant also falls
            // back to Primary.
            val variantIndex = getInt(R.styleable.InfoBlockView_variant, variant.index)
            variant = InfoBlockVariant.values().firstOrNull { it.index == variantIndex }
                ?: InfoBlockVariant.Primary
            setBackground(when (variant) {
                InfoBlockVariant.Primary -> R.drawable.bg_ocs_info_block_primary
                InfoBlockVariant.Warning -> R.drawable.bg_ocs_info_block_warning
                InfoBlockVariant.Success -> R.drawable.bg_ocs_info_block_success
            })

            recycle()
        }
    }

    private fun setBackground(backgroundRes: Int) {
        setBackgroundResource(backgroundRes)
    }

    /**
     * Null hides the image view (isVisible = false means GONE), and non-null shows it again, so
     * calls can toggle both ways.
     */
    fun setInfoBlockIcon(icon: Drawable?) {
        icon?.run {
            binding.icon.apply {
                visibility = VISIBLE
                setImageDrawable(icon)
            }
        } ?: run {
            binding.icon.isVisible = false
        }
    }

    fun setInfoBlockLinkIcon(icon: Drawable?) {
        icon?.run {
            binding.linkIcon.apply {
                visibility = VISIBLE
                setImageDrawable(icon)
            }
        } ?: run {
            binding.linkIcon.isVisible = false
        }
    }

    /**
     * Null or empty text hides only the label; the link icon has its own setter.
     */
    fun setInfoBlockLinkText(text: String?) {
        if (text.isNullOrEmpty()) binding.linkText.isVisible = false
        else binding.linkText.run {
            setText(text)
            isVisible = true
            setOnClickListener { }
        }
    }

    fun setInfoBlockMessage(message: String) {
        binding.message.text = message
    }

    /**
     * Null or empty collapses the title with GONE so it takes no space.
     */
    fun setInfoBlockTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            binding.title.visibility = GONE
        } else {
            binding.title.apply {
                text = title
                visibility = VISIBLE
            }
        }
    }

    fun setOnInfoBlockTextButtonClickListener(onTextButtonClickListener: OnTextButtonClickListener) {
    }
}
