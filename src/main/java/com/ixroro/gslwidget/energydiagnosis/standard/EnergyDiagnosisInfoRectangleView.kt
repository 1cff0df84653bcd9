/*
 * Draws a bordered info card with a grade letter, a house icon and three value rows for
 * consumption, final energy and emission, each shown as "value unit". Every public property setter
 * stores its value and refreshes only the views it affects, so callers can set fields in any
 * order. Within each row, the value and the unit share one update routine. The value -1 marks a
 * row as absent and hides its title and value views. Construction reads initial values from XML
 * attributes, then runs every update once so the icon, border and rows reflect the final attribute
 * state.
 */
package com.ixroro.gslwidget.energydiagnosis.standard

import com.valrolio.android.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.EnergyDiagnosisInfoRectangleViewBinding
import styleable.EnergyDiagnosisStyleable
import util.ColorConversions

class EnergyDiagnosisInfoRectangleView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(
    context,
    attributeSet,
    0
) {


    /**
     * Setting "G" tints the house icon with its own color resource; any other letter uses the
     * default tint.
     */
    var letter: String = "A"
        set(value) {
            field = value
            binding.letterText.setText(value)
            updateHouseIcon()
        }

    /**
     * -1 is the "no value" marker checked by hasConsumption; any other number, including 0 or a
     * negative, shows the row.
     */
    var consumptionValue: Int = -1
        set(value) {
            field = value
            updateConsumptionViews()
        }

    var finalEnergyValue: Int = -1
        set(value) {
            field = value
            updateFinalEnergyViews()
        }

    var emissionValue: Int = -1
        set(value) {
            field = value
            updateEmissionViews()
        }

    var consumptionUnit: String = ""
        set(value) {
            field = value
            updateConsumptionViews()
        }

    var finalEnergyUnit: String = ""
        set(value) {
            field = value
            updateFinalEnergyViews()
        }

    val emissionText: String = ""
    var emissionUnit: String = ""
        set(value) {
            field = value
            updateEmissionViews()
        }

    /**
     * Drives both the card border paint and the house icon's background tint.
     */
    var strokeColor = Color.TRANSPARENT
        set(value) {
            field = value
            updateStrokeBackground()
        }

    private val binding: EnergyDiagnosisInfoRectangleViewBinding
    /**
     * Reused across updates; only its paint changes, and a fresh LayerDrawable wraps it on each
     * call.
     */
    private val strokeDrawable = ShapeDrawable(RectShape())

    var houseIconVisibility: Boolean = false
        set(value) {
            field = value
            updateHouseIcon()
        }

    val houseIconColor: Int

    /**
     * binding is assigned before any property setter runs, since each setter calls an update
     * routine that writes to it.
     */
    init {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.energy_diagnosis_info_rectangle_view, this, false)
        addView(view)
        binding = EnergyDiagnosisInfoRectangleViewBinding.bind(view)

        val typedArray =
            context.obtainStyledAttributes(attributeSet, EnergyDiagnosisStyleable.EnergyDiagnosisInfoRectangleView)
        // This setter runs updateHouseIcon while strokeColor and houseIconVisibility still hold
        // their defaults; the updateHouseIcon call at the end of init repeats it with the
        // attribute values.
        letter = typedArray.getString(2) ?: "A"

        consumptionValue = typedArray.getInteger(4, -1)
        // Absent unit attributes fall back to string resources; consumption and final energy share
        // the same default unit string.
        consumptionUnit = typedArray.getString(3)
            ?: resources.getString(R.string.consumption_unit)
        finalEnergyValue = typedArray.getInteger(8, -1)
        finalEnergyUnit =
            typedArray.getString(7)
                ?: resources.getString(R.string.consumption_unit)
        emissionValue = typedArray.getInteger(6, -1)

        emissionUnit =
            typedArray.getString(5)
                ?: resources.getString(R.string.emission_unit)
        strokeColor = typedArray.getColor(9, Color.TRANSPARENT)
        houseIconVisibility = typedArray.getBoolean(1, false)
        houseIconColor = typedArray.getColor(9, Color.TRANSPARENT)
        binding.letterText.setText(letter)
        val emission = "$emissionValue $emissionUnit"
        binding.emissionValueText.text = emission

        val consumption = "$consumptionValue $consumptionUnit"
        binding.consumptionValueText.text = consumption

        val finalEnergy = "$finalEnergyValue $finalEnergyUnit"
        binding.finalEnergyValueText.text = finalEnergy

        typedArray.recycle()

        binding.letterText.setText(letter)
        updateConsumptionViews()
        updateFinalEnergyViews()
        updateEmissionViews()
        updateStrokeBackground()
        updateHouseIcon()

    }

    /**
     * These are computed on each read with no backing field, so init's setters can use them even
     * though they are declared after init.
     */
    private val hasConsumption: Boolean
        get() = consumptionValue != -1
    private val hasEmission: Boolean
        get() = emissionValue != -1

    private val hasFinalEnergy: Boolean
        get() = finalEnergyValue != -1

    /**
     * With value 120 and unit "u" the text becomes "120 u"; with -1 the text "-1 u" is still
     * built, but the title, subtitle and value views are hidden.
     */
    private fun updateConsumptionViews() {
        val consumption = "$consumptionValue $consumptionUnit"
        binding.consumptionValueText.text = consumption
        binding.consumptionTitleText.isVisible = hasConsumption
        binding.subtitleText.isVisible = hasConsumption
        binding.consumptionValueText.isVisible = hasConsumption
    }

    private fun updateEmissionViews() {
        val emission = "$emissionValue $emissionUnit"
        binding.emissionValueText.text = emission
        binding.emissionTitleText.isVisible = hasEmission
        binding.emissionValueText.isVisible = hasEmission
    }

    private fun updateFinalEnergyViews() {
        val finalEnergy = "$finalEnergyValue $finalEnergyUnit"
        binding.finalEnergyValueText.text = finalEnergy
        binding.finalEnergyTitleText.isVisible = hasFinalEnergy
        binding.finalEnergyValueText.isVisible = hasFinalEnergy
    }

    /**
     * Both drawables are mutated before tinting, so the tint does not spill onto other users of
     * the same cached resource; the icon is rebuilt even when it ends up hidden.
     */
    private fun updateHouseIcon() {
        getContext().getDrawable(R.drawable.ic_house)
            ?.mutate()
            ?.apply {
                val color = if (letter == "G") {
                    R.color.house_icon_tint_g
                } else {
                    R.color.house_icon_tint_default
                }
                setTint(resources.getColor(color, context.theme))
                binding.houseIconView.setImageDrawable(this)
            }
        getContext().getDrawable(R.drawable.bg_house_icon)
            ?.mutate()
            ?.apply {
                setTint(strokeColor)
                binding.houseIconView.background = this
            }
        binding.houseIconView.isVisible = houseIconVisibility
    }

    private fun updateStrokeBackground() {
        strokeDrawable.apply {
            paint.apply {
                color = strokeColor
                style = Paint.Style.STROKE
                isAntiAlias = true
                // The stroke is 1 dp wide, converted with the system display metrics rather than
                // this view's resources.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                )
                pathEffect = CornerPathEffect(ColorConversions.px(8))
            }
        }

        background = LayerDrawable(
            arrayOf(strokeDrawable)
        ).apply {
            // A 2 px inset on every side keeps the stroke, which is drawn centered on the shape
            // edge, from being cut off at the view bounds.
            setLayerInset(0, 2, 2, 2, 2)
        }
    }

    fun setConsumptionSubtitle(subtitle: String) {
        binding.subtitleText.text = subtitle
    }

    fun setConsumptionTitle(title: String) {
        binding.consumptionTitleText.text = title
    }

    /**
     * Only sets the title; setEmissionTitleViewText also reruns updateEmissionViews.
     */
    fun setEmissionTitleView(title: String) {
        binding.emissionTitleText.text = title
    }


    /**
     * Unlike setEmissionTitleView, this also refreshes the emission value text and visibility.
     */
    fun setEmissionTitleViewText(emissionText: String) {
        binding.emissionTitleText.text = emissionText
        updateEmissionViews()
    }

    fun setFinalEnergyTitle(title: String) {
        binding.finalEnergyTitleText.text = title
    }
}
