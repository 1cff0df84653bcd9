/*
 * Draws an energy rating scale of seven colored arrows, A to G, with a connecting line and an info
 * rectangle attached to the arrow of the current rank, plus titles and consumption and emission
 * figures. The constructor reads a color array and every text and number from XML attributes.
 * Setting energyRank, consumptionValue or emissionValue reruns refreshViews at once, but the
 * string properties only appear after the next refreshViews call. refreshViews finds the rank's
 * arrow id, moves the line and rectangle to that arrow, and pushes texts and numbers into the
 * child views. The nested saved-state class keeps all these values across instance-state saves,
 * and its parcel read order must match its write order.
 */
package com.ixroro.gslwidget.energydiagnosis.standart

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import com.google.android.material.textview.MaterialTextView
import com.smartnsoft.valrolio.R
import viewbinding.EnergyDiagnosisStandardBinding
import model.EnergyRank

class EnergyDiagnosisStandardView(context: Context, val attributeSet: AttributeSet): ConstraintLayout(context, attributeSet, 0) {

    /**
     * The layout is inflated without attaching it, added with addView, and then bound. This
     * property must be declared before init, because the setters called in init run refreshViews,
     * which reads binding.
     */
    val binding: EnergyDiagnosisStandardBinding  = LayoutInflater.from(context).inflate(R.layout.energy_diagnosis_standard_view, this, false).also(::addView).let(::bindViews)
    /**
     * refreshViews reads indexes 0 to 6, and energyRank.index is also used as an index, so the
     * list must hold at least seven colors before any setter runs.
     */
    val colors = ObservableArrayList<Int>()

    /**
     * Any assignment reruns refreshViews, even if the value is unchanged.
     */
    var energyRank: EnergyRank = EnergyRank.UNKNOWN
        set(value) {
            field = value
            refreshViews()
        }
    /**
     * The string properties have no setter logic, so changing one from code needs an explicit
     * refreshViews call before it shows.
     */
    var energyTitle: String = ""
    var energyADescription: String = ""
    var energyGDescription: String = ""

    /**
     * -1 means "no consumption". hasConsumption and hasOnlyLetter test against this value.
     */
    var consumptionValue: Int = -1
        set(value) {
            field = value
            refreshViews()
        }
    var consumptionTitle: String = ""
    var consumptionSubtitle: String = ""
    var consumptionUnit: String = ""

    /**
     * -1 means "no emission", as for consumptionValue.
     */
    var emissionValue: Int = -1
        set(value) {
            field = value
            refreshViews()
        }
    var emissionTitle: String = ""
    var emissionUnit: String = ""


    init {
        // Colors
        val t = context.obtainStyledAttributes(attributeSet, R.styleable.EnergyDiagnosisStandardView)
        // The referenced integer array is copied into colors first, because the energyRank
        // assignment below triggers refreshViews. With an empty list, refreshViews would throw
        // IndexOutOfBoundsException.
        t.getResourceId(0, 0).let(t.resources::getIntArray)
                .toList()
                .let(colors::addAll)

        // Data
        energyRank = t.getInt(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_energy_rank, 0).let { rankIndex -> EnergyRank.values().firstOrNull { it.index == rankIndex } } ?: EnergyRank.UNKNOWN
        // A missing title or description falls back to an empty string, while the consumption and
        // emission texts below fall back to string resources.
        energyTitle = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_energy_title) ?: ""
        energyADescription = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_energy_a_description) ?: ""
        energyGDescription = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_energy_g_description) ?: ""

        // A missing attribute keeps -1, so the value counts as absent, and the assignment reruns
        // refreshViews.
        consumptionValue = t.getInt(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_consumption_value, -1)
        consumptionTitle = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_consumption_title) ?: resources.getString(R.string.consumption_title)
        consumptionSubtitle = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_consumption_subtitle) ?: resources.getString(R.string.consumption_subtitle)
        consumptionUnit = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_consumption_unit) ?: resources.getString(R.string.consumption_unit)

        emissionValue = t.getInt(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_emission_value, -1)
        emissionTitle = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_emission_title) ?: resources.getString(R.string.emission_title)
        emissionUnit = t.getString(R.styleable.EnergyDiagnosisStandardView_energy_diagnosis_standart_emission_unit) ?: resources.getString(R.string.emission_unit)

        // The typed array is returned once every attribute has been read, so t must not be used
        // after this line.
        t.recycle()

        // This is the only refresh after the plain string assignments, so without it the titles
        // set above would never reach the views.
        refreshViews()
    }

    /**
     * UNKNOWN, like any rank not listed, falls back to arrowA.
     */
    private val connectedArrowId
        get() =
            when (energyRank) {
                EnergyRank.A -> binding.arrowA.id
                EnergyRank.B -> binding.arrowB.id
                EnergyRank.C -> binding.arrowC.id
                EnergyRank.D -> binding.arrowD.id
                EnergyRank.E -> binding.arrowE.id
                EnergyRank.F -> binding.arrowF.id
                EnergyRank.G -> binding.arrowG.id
                else -> binding.arrowA.id
            }
    private val hasConsumption get() = consumptionValue != -1
    /**
     * True only when both numbers are -1, which decides below whether the rectangle is pinned to
     * the arrow alone and whether s is set.
     */
    private val hasOnlyLetter  get() = emissionValue == -1 && consumptionValue == -1

    private fun bindViews(view: View): EnergyDiagnosisStandardBinding = EnergyDiagnosisStandardBinding.bind(view)

    /**
     * h, k and q of the line all point at the chosen arrow. Reassigning layoutParams makes the
     * view lay itself out again.
     */
    private fun setLineConstraintsAndColor(arrowViewId: Int) {
        (binding.connectedLine.layoutParams as LayoutParams).apply {
            h = arrowViewId
            k = arrowViewId
            q = arrowViewId
        }.let { binding.connectedLine.layoutParams = it }
        binding.connectedLine.setBackgroundColor(colors[energyRank.index])
    }

    /**
     * Example: rank C with consumption 120 gives h = arrowA. Rank C with both values -1 gives h
     * and k = arrowC and leaves s unset. Rank C with only an emission value takes the last branch,
     * which also gives h and k = arrowC.
     */
    private fun setRectangleConstraintsAndColor(arrowViewId: Int) {
        binding.infoRectangleView.letter = energyRank.letter
        binding.infoRectangleView.strokeColor = colors[energyRank.index]
        (binding.infoRectangleView.layoutParams as LayoutParams).apply {
            // All four are cleared first so constraints left over from a previous rank do not
            // combine with the new ones.
            h = LayoutParams.UNSET
            k = LayoutParams.UNSET
            q = LayoutParams.UNSET
            s = LayoutParams.UNSET
            when (energyRank) {
                EnergyRank.A -> h = binding.arrowA.id
                EnergyRank.B,
                EnergyRank.C,
                EnergyRank.E,
                EnergyRank.F -> if (hasOnlyLetter) {
                    h = arrowViewId
                    k = arrowViewId
                } else if (hasConsumption) {
                    when (energyRank) {
                        EnergyRank.B, EnergyRank.C -> h = binding.arrowA.id
                        EnergyRank.E, EnergyRank.F -> k = binding.arrowG.id
                        else -> constrainToArrowEnds()
                    }
                } else when (energyRank) {
                    EnergyRank.B -> h = binding.arrowA.id
                    EnergyRank.C, EnergyRank.E -> {
                        h = arrowViewId
                        k = arrowViewId
                    }
                    EnergyRank.F -> k = binding.arrowG.id
                    else -> constrainToArrowEnds()
                }
                EnergyRank.D -> constrainToArrowEnds()
                EnergyRank.G -> k = binding.arrowG.id
                else -> constrainToArrowEnds()
            }
            // q always takes the guideline. s points at the parent only when a consumption or
            // emission value exists.
            q = binding.guideline.id
            if (!hasOnlyLetter) {
                s = LayoutParams.PARENT_ID
            }
        }.let { binding.infoRectangleView.layoutParams = it }
    }

    /**
     * This is a member extension so it can reach binding. It spans the rectangle from arrowA (h)
     * to arrowG (k).
     */
    fun LayoutParams.constrainToArrowEnds() = apply {
        h = binding.arrowA.id
        k = binding.arrowG.id
    }

    /**
     * The steps run in a fixed order: arrow colors, line and rectangle placement, then texts and
     * numbers.
     */
    fun refreshViews() {
        binding.arrowA.color = colors[0]
        binding.arrowB.color = colors[1]
        binding.arrowC.color = colors[2]
        binding.arrowD.color = colors[3]
        binding.arrowE.color = colors[4]
        binding.arrowF.color = colors[5]
        binding.arrowG.color = colors[6]

        // The id is read once and shared, so the line and the rectangle attach to the same arrow.
        val arrowViewId = connectedArrowId

        setLineConstraintsAndColor(arrowViewId)
        setRectangleConstraintsAndColor(arrowViewId)

        binding.energyTitleView.text = energyTitle
        binding.energyADescriptionView.text = energyADescription
        binding.energyGDescriptionView.text = energyGDescription

        // The title views are looked up by id inside the rectangle instead of through binding.
        binding.infoRectangleView.findViewById<MaterialTextView>(R.id.consumption_title_view).text = consumptionTitle
        binding.infoRectangleView.findViewById<MaterialTextView>(R.id.consumption_subtitle_view).text = consumptionSubtitle
        binding.infoRectangleView.consumptionValue = consumptionValue
        binding.infoRectangleView.consumptionUnit = consumptionUnit

        binding.infoRectangleView.findViewById<MaterialTextView>(R.id.emission_title_view).text = emissionTitle
        binding.infoRectangleView.emissionValue = emissionValue
        binding.infoRectangleView.emissionUnit = emissionUnit

        invalidate()
    }

    /**
     * Any other state type goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is EnergyDiagnosisSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // The rank, consumption and emission setters each trigger a refresh. The final
        // refreshViews call then picks up the restored strings.
        energyRank = state.energyRank
        energyTitle = state.energyTitle
        energyADescription = state.energyADescription
        energyGDescription = state.energyGDescription
        consumptionValue = state.consumptionValue
        consumptionTitle = state.consumptionTitle
        consumptionSubtitle = state.consumptionSubtitle
        consumptionUnit = state.consumptionUnit
        emissionValue = state.emissionValue
        emissionTitle = state.emissionTitle
        emissionUnit = state.emissionUnit
        refreshViews()
    }

    /**
     * The superclass state is wrapped so that the layout's own state is also saved.
     */
    override fun onSaveInstanceState(): Parcelable? = EnergyDiagnosisSavedState(
            energyRank,
            energyTitle,
            energyADescription,
            energyGDescription,
            consumptionValue,
            consumptionTitle,
            consumptionSubtitle,
            consumptionUnit,
            emissionValue,
            emissionTitle,
            emissionUnit,
            super.onSaveInstanceState())

    /**
     * superState is kept so it can be written last in writeToParcel.
     */
    class EnergyDiagnosisSavedState(
            val energyRank: EnergyRank,
            val energyTitle: String,
            val energyADescription: String,
            val energyGDescription: String,

            val consumptionValue: Int,
            val consumptionTitle: String,
            val consumptionSubtitle: String,
            val consumptionUnit: String,
            val emissionValue: Int,
            val emissionTitle: String,
            val emissionUnit: String,

            private var superState: Parcelable?
    ) : BaseSavedState(superState) {

        private class SavedStateCreator : Parcelable.Creator<EnergyDiagnosisSavedState> {
            /**
             * Fields are read in exactly the order writeToParcel writes them. The rank read throws
             * if its name is missing or does not match an EnergyRank constant, while missing
             * strings become empty.
             */
            override fun createFromParcel(parcel: Parcel) = EnergyDiagnosisSavedState(
                    EnergyRank.valueOf(parcel.readString()!!),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",

                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",

                    parcel.readParcelable(EnergyDiagnosisSavedState::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<EnergyDiagnosisSavedState>(size)
        }

        override fun describeContents() = 0

        // The rank is stored by name so that createFromParcel can rebuild it with valueOf.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(energyRank.name)
            out.writeString(energyTitle)
            out.writeString(energyADescription)
            out.writeString(energyGDescription)

            out.writeInt(consumptionValue)
            out.writeString(consumptionTitle)
            out.writeString(consumptionSubtitle)
            out.writeString(consumptionUnit)
            out.writeInt(emissionValue)
            out.writeString(emissionTitle)
            out.writeString(emissionUnit)
            // The superclass state goes last, matching the readParcelable call at the end of
            // createFromParcel.
            out.writeParcelable(superState, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<EnergyDiagnosisSavedState> = SavedStateCreator()
        }
    }
}
