/*
 * Builds a compound view that shows a letter, an optional consumption line and an optional
 * emission line, each a number followed by its unit, inside a thin rounded outline. The
 * constructor inflates the layout into this view, binds its children, and then fills the
 * properties from XML attributes. Each property setter pushes its new value to the bound children
 * right away, so the view can be set either from XML or from code. A value of -1 means "absent"
 * and hides that section.
 */
package com.ixroro.gslwidget.energydiagnosis.standart

import android.content.Context
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.smartnsoft.valrolio.R
import databinding.EnergyDiagnosisInfoRectangleBinding
import styleable.StyleableAttributes

// Indexes of the attributes inside StyleableAttributes.EnergyDiagnosisInfoRectangleView
private const val EnergyDiagnosisInfoRectangleView_letter = 0
private const val EnergyDiagnosisInfoRectangleView_consumption_unit = 1
private const val EnergyDiagnosisInfoRectangleView_consumption_value = 2
private const val EnergyDiagnosisInfoRectangleView_emission_unit = 3
private const val EnergyDiagnosisInfoRectangleView_emission_value = 4
private const val EnergyDiagnosisInfoRectangleView_stroke_color = 5

class EnergyDiagnosisInfoRectangleView(context: Context, attributeSet: AttributeSet) :
  ConstraintLayout(context, attributeSet, 0) {

  val attributeSet: AttributeSet

  private val binding: EnergyDiagnosisInfoRectangleBinding

  /**
   * The setter writes to binding, so it must not run before binding is assigned in init.
   */
  var letter: String = "A"
    set(value) {
      field = value
      binding.letterView.text = value
    }

  /**
   * -1 marks the section as absent, and every other Int, negatives included, counts as present.
   */
  var consumptionValue: Int = -1
    set(value) {
      field = value
      updateConsumptionViews()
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

  var emissionUnit: String = ""
    set(value) {
      field = value
      updateEmissionViews()
    }

  var strokeColor: Int = 0
    set(value) {
      field = value
      updateStrokeStyle()
    }

  /**
   * Assigned in init before the first strokeColor assignment, because that setter's
   * updateStrokeStyle reads it.
   */
  private var strokeDrawable: ShapeDrawable

  private val hasConsumption get() = consumptionValue != -1

  private val hasEmission get() = emissionValue != -1

  init {
    this.attributeSet = attributeSet
    val themedContext = this.context

    val inflater = LayoutInflater.from(themedContext)

    // Inflated without attaching to this view and then added explicitly, so the layout's root
    // becomes this view's single child.
    val view = inflater.inflate(R.layout.energy_diagnosis_info_rectangle_view, this, false)

    addView(view)

    this.binding = EnergyDiagnosisInfoRectangleBinding.bind(view)

    // The drawable is created after binding and before any setter call, because the strokeColor
    // setter needs both.
    strokeDrawable = ShapeDrawable(RectShape())

    letter = "A"
    consumptionValue = -1
    emissionValue = -1
    consumptionUnit = ""
    emissionUnit = ""

    val typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttributes.EnergyDiagnosisInfoRectangleView)

    letter = typedArray.getString(EnergyDiagnosisInfoRectangleView_letter) ?: "A"
    // An omitted attribute yields -1, which hides the consumption section.
    consumptionValue = typedArray.getInteger(EnergyDiagnosisInfoRectangleView_consumption_value, -1)
    // A missing unit attribute falls back to the string resource rather than staying empty.
    consumptionUnit =
      typedArray.getString(EnergyDiagnosisInfoRectangleView_consumption_unit) ?: resources.getString(R.string.consumption_unit)
    emissionValue = typedArray.getInteger(EnergyDiagnosisInfoRectangleView_emission_value, -1)
    emissionUnit = typedArray.getString(EnergyDiagnosisInfoRectangleView_emission_unit) ?: resources.getString(R.string.emission_unit)
    // With no stroke_color attribute, the outline is drawn transparent and so is invisible.
    strokeColor = typedArray.getColor(EnergyDiagnosisInfoRectangleView_stroke_color, Color.TRANSPARENT)

    binding.letterView.text = letter
    binding.emissionValueView.text = "$emissionValue $emissionUnit"
    binding.consumptionValueView.text = "$consumptionValue $consumptionUnit"

    // The TypedArray is released here, and the later steps read only the properties.
    typedArray.recycle()

    binding.letterView.text = letter

    updateConsumptionViews()
    updateEmissionViews()
    updateStrokeStyle()
  }

  /**
   * For example, a value of 250 with unit "u" shows "250 u". A value of -1 still sets the text but
   * hides the title, subtitle and value.
   */
  fun updateConsumptionViews() {
    binding.consumptionValueView.text = "$consumptionValue $consumptionUnit"
    binding.consumptionTitleView.visibility = if (hasConsumption) View.VISIBLE else View.GONE
    binding.consumptionSubtitleView.visibility = if (hasConsumption) View.VISIBLE else View.GONE
    binding.consumptionValueView.visibility = if (hasConsumption) View.VISIBLE else View.GONE
  }

  /**
   * The emission section has no subtitle, so only the title and value are toggled.
   */
  fun updateEmissionViews() {
    binding.emissionValueView.text = "$emissionValue $emissionUnit"
    binding.emissionTitleView.visibility = if (hasEmission) View.VISIBLE else View.GONE
    binding.emissionValueView.visibility = if (hasEmission) View.VISIBLE else View.GONE
  }

  fun updateStrokeStyle() {
    // Set the color, width, and style of the rectangle
    strokeDrawable.paint.color = strokeColor
    strokeDrawable.paint.style = Paint.Style.STROKE
    strokeDrawable.paint.isAntiAlias = true
    strokeDrawable.paint.strokeWidth = 4f
    strokeDrawable.paint.pathEffect = CornerPathEffect(16f)

    val layerDrawable = LayerDrawable(arrayOf(strokeDrawable))
    // The stroke is centred on the rectangle's edge, so a width of 4 spills 2 px outward. An inset
    // of 2 px on every side keeps the whole line inside the view.
    layerDrawable.setLayerInset(0, 2, 2, 2, 2)

    // Each call builds a new LayerDrawable around the same ShapeDrawable and replaces the
    // background.
    background = layerDrawable
  }
}
