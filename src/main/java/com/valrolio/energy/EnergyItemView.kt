/*
 * One row of a rating scale: a range label beside a category label. At construction, attributes
 * set the texts, text appearances, and the category's background tint and text colour. The setters
 * let a parent such as EnergyBalanceView change these later.
 */
package com.valrolio.energy

import com.valrolio.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class EnergyItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // The layout must be inflated before the child views below are looked up
    init {
        LayoutInflater.from(context).inflate(
            R.layout.energy_item_layout, this, true
        )
    }

    private val rangeView: TextView = findViewById<TextView>(R.id.energy_range_item)!!
    private val categoryView: TextView = findViewById<TextView>(R.id.energy_category_item)!!

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EnergyItemView, 0, 0)
        try {
            // getString returns null for an absent attribute, which leaves the label empty.
            rangeView.text = typedArray.getString(R.styleable.EnergyItemView_rangeText)
            categoryView.text = typedArray.getString(R.styleable.EnergyItemView_categoryText)

            val energyRangeTextAppearance = typedArray.getResourceId(R.styleable.EnergyItemView_energyRangeTextAppearance, R.style.TextAppearance_Body3)
            val energyCategoryTextAppearance = typedArray.getResourceId(R.styleable.EnergyItemView_energyCategoryTextAppearance, R.style.TextAppearance_Body3)
            this.setRangeTextAppearance(energyRangeTextAppearance)
            this.setCategoryTextAppearance(energyCategoryTextAppearance)

            // Colours are read as resource ids and turned into colour state lists. The defaults
            // are a green_400 tint and grey_900 text.
            val bgColor = typedArray.getResourceId(R.styleable.EnergyItemView_bgColor, R.color.green_400)
            categoryView.backgroundTintList = ContextCompat.getColorStateList(context, bgColor)

            val textColor = typedArray.getResourceId(R.styleable.EnergyItemView_textColor, R.color.grey_900)
            categoryView.setTextColor(ContextCompat.getColorStateList(context, textColor))

        } finally {
            typedArray.recycle()
        }
    }

    fun setRangeText(str: String) {
        rangeView.text = str
    }

    fun setCategoryText(str: String) {
        categoryView.text = str
    }

    fun setRangeTextAppearance(id: Int) {
        rangeView.setTextAppearance(id)
    }

    fun setCategoryTextAppearance(id: Int) {
        categoryView.setTextAppearance(id)
    }

    /**
     * Exceptions, such as a colour id that does not resolve, are swallowed, and the tint stays as
     * it was.
     */
    fun setCategoryBackgroundColor(colorRes: Int) {
        try {
            categoryView.backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
        } catch (e: Exception) {}
    }

    /**
     * As with the background, a failed lookup leaves the text colour unchanged.
     */
    fun setCategoryTextColor(colorRes: Int) {
        try {
            categoryView.setTextColor(ContextCompat.getColorStateList(context, colorRes))
        } catch (e: Exception) {}
    }
}
