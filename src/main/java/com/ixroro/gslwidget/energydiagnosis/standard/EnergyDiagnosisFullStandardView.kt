/*
 * Fills a bill-summary layout from one EnergyDiagnosisFullStandardData: a header from its bill
 * data, then an energy chart and a greenhouse-gas chart, each fed its own rank, values, titles and
 * error text. Two color palettes are read from XML attributes once at construction and handed to
 * the matching chart on every setData call. A view inflated without those attributes falls back to
 * the default grade color arrays. Text rows whose source string is empty are hidden rather than
 * shown blank.
 */
package com.ixroro.gslwidget.energydiagnosis.standard

import com.valrolio.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.BaseDiagnosisBinding
import model.EnergyDiagnosisFullStandardData
import styleable.EnergyDiagnosisStyleable

class EnergyDiagnosisFullStandardView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(
    context,
    attributeSet,
    0
) {

    /**
     * Inflated with attach-to-parent true, so the layout becomes this view's child and no addView
     * call is needed.
     */
    private val binding = BaseDiagnosisBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Holds resolved color values read with getIntArray, not resource IDs; filled once in init and
     * never cleared.
     */
    private val _energyColorIds = arrayListOf<Int>()
    private val _greenhouseGasColorIds = arrayListOf<Int>()

    init {
        getContext().obtainStyledAttributes(
            attributeSet,
            EnergyDiagnosisStyleable.EnergyDiagnosisFullStandardView
        ).apply {
            // Attribute index 0 selects the energy palette array and index 1 the greenhouse one; a
            // missing attribute falls back to the default array resource.
            var colInt = getResourceId(0, R.array.cdy_grades_colors)
            var col = getResources().getIntArray(colInt)
            _energyColorIds.addAll(col.toList())

            colInt = getResourceId(1, R.array.ges_grades_colors)
            col = getResources().getIntArray(colInt)
            _greenhouseGasColorIds.addAll(col.toList())
            recycle()
        }
    }

    /**
     * Can be called repeatedly; nearly every field is reassigned from data, except the footer text
     * and emission value in the cases noted below.
     */
    fun setData(
        data: EnergyDiagnosisFullStandardData
    ) {
        //global
        data.billData.run {
            binding.labelText.setText(title)
            // The text is set even when the row is hidden, so a later non-empty value only needs
            // its visibility flipped.
            binding.statusText.isVisible = estimatedValue.isNotEmpty()
            binding.statusText.setText(estimatedValue)
            binding.titleText.isVisible = estimatedDetailedText.isNotEmpty()
            binding.titleText.setText(estimatedDetailedText)
        }

        //energy
        binding.diagnosisView.run {
            setColors(_energyColorIds)
            data.energyPerformanceData.run {
                setEnergyRank(rank)
                getInfoRectangleView().consumptionValue = consumptionValue
                getInfoRectangleView().finalEnergyValue = finalEnergyValue
                // The second flag is true only for the rank enum's constants at ordinal 5 or 6;
                // ordinal 4, for example, gives false.
                setLowerIconsVisibility(true, rank.ordinal == 5 || rank.ordinal == 6)

                // For any version other than 2 the emission value is not pushed, so the info
                // rectangle keeps whatever it held before.
                if (version == 2) {
                    getInfoRectangleView().emissionValue = emissionValue
                }
                setErrorMessageText(errorMessage)
                // The error line appears only when there is text and the rank has a rating; an
                // empty message or an unrated rank gives GONE.
                setErrorMessageVisibility(if (errorMessage.isNotEmpty() && rank.hasRating) View.VISIBLE else View.GONE)

                // The footer shows only for an unrated rank; a non-empty versionText wins,
                // otherwise versions 1 and 2 pick a string resource and any other version leaves
                // the old footer text.
                if (rank.hasRating) {
                    binding.footerText.isVisible = false
                } else {
                    binding.footerText.isVisible = true
                    if (versionText.isEmpty()) {
                        when (version) {
                            1 -> binding.footerText.setText(R.string.energy_diagnosis_version_one)
                            2 -> binding.footerText.setText(R.string.energy_diagnosis_version_two)
                        }
                    } else {
                        binding.footerText.text = versionText
                    }
                }
                binding.valueText.isVisible = excessiveConsumptionText.isNotEmpty()
                binding.valueText.setText(excessiveConsumptionText)

                setEnergyTitleViewText(title)
                setEnergyADescriptionViewText(rankADescription)
                setEnergyGDescriptionViewText(rankGDescription)

                getInfoRectangleView().setConsumptionTitle(consumptionTitle)
                getInfoRectangleView().setConsumptionSubtitle(consumptionSubTitle)
                getInfoRectangleView().consumptionUnit = consumptionUnit

                getInfoRectangleView().setFinalEnergyTitle(finalEnergyTitle)
                getInfoRectangleView().finalEnergyUnit = finalEnergyUnit

                getInfoRectangleView().setEmissionTitleView(emissionTitle)
                getInfoRectangleView().emissionUnit = emissionUnit
            }
        }

        //greenhouse
        binding.standardView.run {
            setColors(_greenhouseGasColorIds)
            data.greenhouseGasData.run {
                setEnergyRank(rank)
                getInfoRectangleView().emissionValue = emissionValue
                // Both flags are false, so the greenhouse chart never shows the lower icons that
                // the energy chart may.
                setLowerIconsVisibility(false, false)
                setErrorMessageText(errorMessage)
                setErrorMessageVisibility(if (errorMessage.isNotEmpty() && rank.hasRating) View.VISIBLE else View.GONE)
                setEnergyTitleViewText(title)
                setEnergyADescriptionViewText(rankADescription)
                setEnergyGDescriptionViewText(rankGDescription)
                getInfoRectangleView().setEmissionTitleViewText(emissionTitle)
                getInfoRectangleView().emissionUnit = emissionUnit
            }
        }
    }
}
