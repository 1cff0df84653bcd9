/*
 * Shows an energy diagnosis scale with seven rank arrows, A to G, and a line plus info rectangle
 * attached to the arrow of the current rank. If the rank is an error rank, it shows an error text
 * instead. The constructor reads every setting from XML attributes into fields and then calls
 * refresh. refresh is the one place that turns those fields into constraints, colors and texts, so
 * setters that only change fields need a later refresh to show. The same fields are written to a
 * SavedState parcel and read back in the same order, followed by a refresh.
 */
package com.ixroro.gslwidget.energydiagnosis.standard

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewEnergyDiagnosisStandardBinding
import com.valrolio.android.R
import enums.EnergyRank

class EnergyDiagnosisStandardView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * The layout is inflated with attachToParent true, so its views are added to this view right
     * away and are ready before init runs refresh.
     */
    private val binding = ViewEnergyDiagnosisStandardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only when placing the info rectangle: false also pins the rectangle's end to the
     * parent. A change shows on the next refresh. It is not part of the saved state.
     */
    var hasOnlyLetter: Boolean = true
    /**
     * Rank colors, indexed by energyRank.index in refresh. It stays empty when the XML rank is an
     * error rank, so a later non-error rank needs setColors, or refresh fails when it indexes the
     * list.
     */
    private var colors = arrayListOf<Int>()
    private var energyRank: EnergyRank = EnergyRank.UNKNOWN
    private var energyTitle = ""
    var energyADescription = ""
    var energyGDescription = ""
    /**
     * -1 is the value kept when the attribute is missing. It is passed on unchanged to the info
     * rectangle, as are the other two values.
     */
    private var consumptionValue: Int = -1
    var consumptionTitle = ""
    var consumptionSubtitle = ""
    var consumptionUnit = ""
    private var finalEnergyValue: Int = -1
    var finalEnergyTitle = ""
    var finalEnergyUnit = ""
    private var emissionValue: Int = -1
    var emissionTitle = ""
    var emissionUnit = ""
    var errorMessage = ""

    init {
        // The TypedArray is recycled at the end of each branch, so every attribute must be read
        // before recycle() in the branch that uses it.
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.EnergyDiagnosisStandardView
        ).apply {
            // Title
            energyTitle = getString(R.styleable.EnergyDiagnosisStandardView_energyTitle).orEmpty()

            // Current Rank
            val energyRankIndex = getInt(R.styleable.EnergyDiagnosisStandardView_energyRank, -1)
            // Matches the XML integer against each rank's index. A value that matches no rank,
            // including a missing attribute, gives UNKNOWN, which draws at arrow A.
            energyRank = EnergyRank.values().find { it.index == energyRankIndex } ?: EnergyRank.UNKNOWN

            // An error rank reads only the error message. Colors, texts and values keep their
            // empty or -1 defaults because refresh never uses them on the error path.
            if (energyRank.isError) {
                errorMessage = getString(R.styleable.EnergyDiagnosisStandardView_errorMessage).orEmpty()
                recycle()
            } else {
                // a to g colors
                val colorIds = getResourceId(
                    R.styleable.EnergyDiagnosisStandardView_aToGColorList,
                    R.array.cdy_grades_colors
                )
                // Falls back to the cdy_grades_colors array when no aToGColorList is given. These
                // colors feed the line and rectangle only: the arrows get their own colors only
                // through setColors.
                colors.addAll(this.resources.getIntArray(colorIds).toList())

                // a and g description texts
                energyADescription =
                    getString(R.styleable.EnergyDiagnosisStandardView_energyADescription).orEmpty()
                energyGDescription =
                    getString(R.styleable.EnergyDiagnosisStandardView_energyGDescription).orEmpty()

                // Consumption Value
                consumptionValue = getInt(R.styleable.EnergyDiagnosisStandardView_consumptionValue, -1)

                // Consumption Title and Subtitle
                consumptionTitle = getString(R.styleable.EnergyDiagnosisStandardView_consumptionTitle)
                    ?: resources.getString(R.string.consumption_title)
                // Each title, subtitle and unit uses the XML string when set and a string resource
                // otherwise, so none of them is null.
                consumptionSubtitle =
                    getString(R.styleable.EnergyDiagnosisStandardView_consumptionSubtitle)
                        ?: resources.getString(R.string.consumption_subtitle)

                // Consumption Unit
                consumptionUnit = getString(R.styleable.EnergyDiagnosisStandardView_consumptionUnit)
                    ?: resources.getString(R.string.consumption_unit)

                // Final Energy Value
                finalEnergyValue =
                    getInt(R.styleable.EnergyDiagnosisStandardView_finalEnergyValue, -1)

                // Final Energy Title
                finalEnergyTitle =
                    getString(R.styleable.EnergyDiagnosisStandardView_finalEnergyTitle)
                        ?: resources.getString(R.string.final_energy_title)

                // Final Energy Unit
                finalEnergyUnit =
                    getString(R.styleable.EnergyDiagnosisStandardView_finalEnergyUnit)
                        ?: resources.getString(R.string.final_energy_unit)

                // Emission Value
                emissionValue = getInt(R.styleable.EnergyDiagnosisStandardView_emissionValue, -1)

                // Emission Title
                emissionTitle = getString(R.styleable.EnergyDiagnosisStandardView_emissionTitle)
                    ?: resources.getString(R.string.emission_title)

                // Emission Unit
                emissionUnit = getString(R.styleable.EnergyDiagnosisStandardView_emissionUnit)
                    ?: resources.getString(R.string.emission_unit)
                recycle()
            }
        }

        refresh()
    }

    /**
     * Returns the View Id to be connected to the line view and the info rectangle view
     */
    private fun getConnectedArrowId(): Int {
        // UNKNOWN and any other rank outside A to G fall through to arrow A, so the line and
        // rectangle always have an arrow to attach to.
        return when (energyRank) {
            EnergyRank.A -> {
                binding.arrowA.id
            }
            EnergyRank.B -> {
                binding.arrowB.id
            }
            EnergyRank.C -> {
                binding.arrowC.id
            }
            EnergyRank.D -> {
                binding.arrowD.id
            }
            EnergyRank.E -> {
                binding.arrowE.id
            }
            EnergyRank.F -> {
                binding.arrowF.id
            }
            EnergyRank.G -> {
                binding.arrowG.id
            }
            else -> {
                binding.arrowA.id
            }
        }
    }

    /**
     * Places the line at the row of the given arrow and colors it with the current rank's color.
     */
    private fun setLineConstraintsAndColor(arrowId: Int){
        val layoutParams = binding.lineView.layoutParams as LayoutParams

        // If it's F or G we use "startToEnd" constraint, for the others we use "startToStart"
        when(energyRank){
            // For F and G the line starts at the end of the row's icon instead of at the arrow's
            // start. The other start constraint is cleared first so the line is never held by
            // both.
            EnergyRank.F -> {
                layoutParams.startToStart = LayoutParams.UNSET
                layoutParams.startToEnd = binding.iconF.id
            }
            EnergyRank.G -> {
                layoutParams.startToStart = LayoutParams.UNSET
                layoutParams.startToEnd = binding.iconG.id
            }
            else -> {
                layoutParams.startToEnd = LayoutParams.UNSET
                layoutParams.startToStart = arrowId
            }
        }
        // Top and bottom are both tied to the arrow, which centers the line vertically on that
        // arrow's row for every rank.
        layoutParams.topToTop = arrowId
        layoutParams.bottomToBottom = arrowId
        // Assigning layoutParams back is what makes the view lay out again with the new
        // constraints. Changing the fields alone would not.
        binding.lineView.layoutParams = layoutParams

        // Updating the color of the line with the current rank one
        binding.lineView.setBackgroundColor(colors[energyRank.index])
    }

    /**
     * Sets the rectangle's letter and stroke color, then rebuilds its constraints from nothing, so
     * no constraint from the previous rank remains.
     */
    private fun setRectangleConstraintsAndColor(arrowId: Int){
        binding.infoRectangleView.letter = energyRank.letter
        binding.infoRectangleView.strokeColor = colors[energyRank.index]

        val layoutParams = binding.infoRectangleView.layoutParams as LayoutParams

        // Reset all constraints
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET

        // Set constraints to the rectangle info view, depending on the current energy rank
        binding.infoRectangleView.apply {
            // Vertical placement is the same in both branches. A to C pin the top to arrow A, D
            // centers on its own arrow, and E to G pin the bottom to arrow G. For example, rank E
            // leaves the line at arrow E, while the rectangle's bottom aligns with arrow G.
            if (hasOnlyLetter) {
                when (energyRank) {
                    EnergyRank.A, EnergyRank.B, EnergyRank.C -> {
                        layoutParams.topToTop = binding.arrowA.id
                    }
                    EnergyRank.D -> {
                        layoutParams.topToTop = arrowId
                        layoutParams.bottomToBottom = arrowId
                    }
                    EnergyRank.E, EnergyRank.F, EnergyRank.G -> {
                        layoutParams.bottomToBottom = binding.arrowG.id
                    }
                    else -> {}
                }
            } else {
                when (energyRank) {
                    EnergyRank.A, EnergyRank.B, EnergyRank.C -> {
                        layoutParams.topToTop = binding.arrowA.id
                    }
                    EnergyRank.D -> {
                        layoutParams.topToTop = arrowId
                        layoutParams.bottomToBottom = arrowId
                    }
                    EnergyRank.E, EnergyRank.F, EnergyRank.G -> {
                        layoutParams.bottomToBottom = binding.arrowG.id
                    }
                    else -> {}
                }
                // Only the layout that shows more than the letter also stretches the rectangle's
                // end to the parent.
                layoutParams.endToEnd = LayoutParams.PARENT_ID
            }

            // The start always follows the arrows guideline, whatever the rank or layout.
            layoutParams.startToStart = binding.guidelineArrows.id
            binding.infoRectangleView.layoutParams = layoutParams
        }
    }

    /**
     * Applies all stored fields to the views. It runs from init, from onRestoreInstanceState and
     * from setEnergyRank. It overwrites any text set directly through the ...ViewText setters.
     */
    fun refresh(){
        // If we have an error message we display it, otherwise we just refresh the view
        if (energyRank.isError) {
            // The error path returns before any colors are indexed, so an empty colors list is
            // fine here.
            binding.apply {
                groundGroup.visibility = View.GONE
                errorText.visibility = View.VISIBLE
                errorText.text = errorMessage
            }
            invalidate()
            return
        } else {
            binding.groundGroup.visibility = View.VISIBLE
            binding.errorText.visibility = View.GONE
        }

        // Both placement helpers take the same arrow id, so the line and the rectangle always
        // point at the same row.
        val arrowId = getConnectedArrowId()

        // Updating the line position and color
        setLineConstraintsAndColor(arrowId)

        // Updating the info rectangle position and color
        setRectangleConstraintsAndColor(arrowId)

        // Title
        binding.titleText.text = energyTitle

        // a and g description texts
        binding.textA.text = energyADescription
        binding.textG.text = energyGDescription

        // Info rectangle
        binding.infoRectangleView.apply {
            // The qualified this picks this view's fields, because infoRectangleView has
            // properties with the same names that would otherwise shadow them inside apply.
            setConsumptionTitle(this@EnergyDiagnosisStandardView.consumptionTitle)
            setConsumptionSubtitle(this@EnergyDiagnosisStandardView.consumptionSubtitle)
            consumptionValue = this@EnergyDiagnosisStandardView.consumptionValue
            consumptionUnit = this@EnergyDiagnosisStandardView.consumptionUnit

            setFinalEnergyTitle(this@EnergyDiagnosisStandardView.finalEnergyTitle)
            finalEnergyValue = this@EnergyDiagnosisStandardView.finalEnergyValue
            finalEnergyUnit = this@EnergyDiagnosisStandardView.finalEnergyUnit

            setEmissionTitleView(this@EnergyDiagnosisStandardView.emissionTitle)
            emissionValue = this@EnergyDiagnosisStandardView.emissionValue
            emissionUnit = this@EnergyDiagnosisStandardView.emissionUnit
        }

        invalidate()
    }

    /**
     * Hides or shows the F and G icons that the F and G line is attached to. The house icon in the
     * rectangle shows only when both flags are true.
     */
    fun setLowerIconsVisibility(isVisible: Boolean, withHouseIcon: Boolean) {
        if (isVisible) {
            binding.iconF.visibility = View.VISIBLE
            binding.iconG.visibility = View.VISIBLE
        } else {
            binding.iconF.visibility = View.GONE
            binding.iconG.visibility = View.GONE
        }

        if (isVisible && withHouseIcon) binding.infoRectangleView.houseIconVisibility = true
        else binding.infoRectangleView.houseIconVisibility = false
    }

    fun getInfoRectangleView(): EnergyDiagnosisInfoRectangleView {
        return binding.infoRectangleView
    }

    /**
     * hasOnlyLetter is not stored, so after a restore it keeps the value the new instance holds.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return SavedState(
            colors = colors,
            energyRank = energyRank,
            energyTitle = energyTitle,
            energyADescription = energyADescription,
            energyGDescription = energyGDescription,
            consumptionValue = consumptionValue,
            consumptionTitle = consumptionTitle,
            consumptionSubtitle = consumptionSubtitle,
            consumptionUnit = consumptionUnit,
            finalEnergyValue = finalEnergyValue,
            finalEnergyTitle = finalEnergyTitle,
            finalEnergyUnit = finalEnergyUnit,
            emissionValue = emissionValue,
            emissionTitle = emissionTitle,
            emissionUnit = emissionUnit,
            errorMessage = errorMessage,
            superState = superState
        )
    }

    /**
     * Any state that is not a SavedState goes to the super class unchanged. Otherwise the fields
     * are restored and refresh draws them again.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        colors = state.colors
        energyRank = state.energyRank
        energyTitle = state.energyTitle
        energyADescription = state.energyADescription
        energyGDescription = state.energyGDescription
        consumptionValue = state.consumptionValue
        consumptionTitle = state.consumptionTitle
        consumptionSubtitle = state.consumptionSubtitle
        consumptionUnit = state.consumptionUnit
        finalEnergyValue = state.finalEnergyValue
        finalEnergyTitle = state.finalEnergyTitle
        finalEnergyUnit = state.finalEnergyUnit
        emissionValue = state.emissionValue
        emissionTitle = state.emissionTitle
        emissionUnit = state.emissionUnit
        errorMessage = state.errorMessage
        refresh()
    }

    /**
     * Parcel form of the view's fields. writeToParcel and createFromParcel must list the values in
     * the same order and with the same types.
     */
    internal class SavedState : BaseSavedState {
        val colors: ArrayList<Int>
        val energyRank: EnergyRank
        val energyTitle: String
        val energyADescription: String
        val energyGDescription: String
        val consumptionValue: Int
        val consumptionTitle: String
        val consumptionSubtitle: String
        val consumptionUnit: String
        val finalEnergyValue: Int
        val finalEnergyTitle: String
        val finalEnergyUnit: String
        val emissionValue: Int
        val emissionTitle: String
        val emissionUnit: String
        val errorMessage: String
        private val superState: Parcelable?

        /**
         * Constructor called from [View.onSaveInstanceState]
         */
        constructor(
            colors: ArrayList<Int>,
            energyRank: EnergyRank,
            energyTitle: String,
            energyADescription: String,
            energyGDescription: String,
            consumptionValue: Int,
            consumptionTitle: String,
            consumptionSubtitle: String,
            consumptionUnit: String,
            finalEnergyValue: Int,
            finalEnergyTitle: String,
            finalEnergyUnit: String,
            emissionValue: Int,
            emissionTitle: String,
            emissionUnit: String,
            errorMessage: String,
            superState: Parcelable?
        ) : super(superState) {
            this.colors = colors
            this.energyRank = energyRank
            this.energyTitle = energyTitle
            this.energyADescription = energyADescription
            this.energyGDescription = energyGDescription
            this.consumptionValue = consumptionValue
            this.consumptionTitle = consumptionTitle
            this.consumptionSubtitle = consumptionSubtitle
            this.consumptionUnit = consumptionUnit
            this.finalEnergyValue = finalEnergyValue
            this.finalEnergyTitle = finalEnergyTitle
            this.finalEnergyUnit = finalEnergyUnit
            this.emissionValue = emissionValue
            this.emissionTitle = emissionTitle
            this.emissionUnit = emissionUnit
            this.errorMessage = errorMessage
            this.superState = superState
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The size is written before the items so the reader knows how many ints to read. An
            // empty list writes only 0.
            out.writeInt(colors.size)
            colors.forEach {
                out.writeInt(it)
            }
            // The rank is stored by its enum name and read back with valueOf, so renaming a rank
            // constant makes older saved state fail to restore.
            out.writeString(energyRank.name)
            out.writeString(energyTitle)
            out.writeString(energyADescription)
            out.writeString(energyGDescription)
            out.writeInt(consumptionValue)
            out.writeString(consumptionTitle)
            out.writeString(consumptionSubtitle)
            out.writeString(consumptionUnit)
            out.writeInt(finalEnergyValue)
            out.writeString(finalEnergyTitle)
            out.writeString(finalEnergyUnit)
            out.writeInt(emissionValue)
            out.writeString(emissionTitle)
            out.writeString(emissionUnit)
            out.writeString(errorMessage)
            // The super state goes last, matching the final read in createFromParcel.
            out.writeParcelable(superState, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    // Reads the values in the same order as writeToParcel
                    val colorsSize = parcel.readInt()
                    val colors = ArrayList<Int>(colorsSize)
                    for (i in 0 until colorsSize) {
                        colors.add(parcel.readInt())
                    }
                    return SavedState(
                        colors = colors,
                        energyRank = EnergyRank.valueOf(parcel.readString()!!),
                        energyTitle = parcel.readString()!!,
                        energyADescription = parcel.readString()!!,
                        energyGDescription = parcel.readString()!!,
                        consumptionValue = parcel.readInt(),
                        consumptionTitle = parcel.readString()!!,
                        consumptionSubtitle = parcel.readString()!!,
                        consumptionUnit = parcel.readString()!!,
                        finalEnergyValue = parcel.readInt(),
                        finalEnergyTitle = parcel.readString()!!,
                        finalEnergyUnit = parcel.readString()!!,
                        emissionValue = parcel.readInt(),
                        emissionTitle = parcel.readString()!!,
                        emissionUnit = parcel.readString()!!,
                        errorMessage = parcel.readString()!!,
                        superState = parcel.readParcelable(SavedState::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Requires at least seven entries: indexes 0 to 6 color arrows A to G. The list replaces the
     * one refresh indexes by rank, but the line and rectangle colors change only on the next
     * refresh.
     */
    fun setColors(colors: ArrayList<Int>) {
        this.colors = colors
        binding.arrowA.color = colors[0]
        binding.arrowB.color = colors[1]
        binding.arrowC.color = colors[2]
        binding.arrowD.color = colors[3]
        binding.arrowE.color = colors[4]
        binding.arrowF.color = colors[5]
        binding.arrowG.color = colors[6]
    }

    /**
     * Changes only the shown text, not the stored title, so the next refresh puts the stored
     * energyTitle back. The A, G and error text setters below behave the same way with their
     * fields.
     */
    fun setEnergyTitleViewText(text: String) {
        binding.titleText.text = text
    }

    fun setEnergyADescriptionViewText(text: String) {
        binding.textA.text = text
    }

    fun setEnergyGDescriptionViewText(text: String) {
        binding.textG.text = text
    }

    fun setErrorMessageText(message: String) {
        binding.errorText.text = message
    }

    /**
     * The error text's visibility is set again by every refresh, depending on whether the rank is
     * an error rank.
     */
    fun setErrorMessageVisibility(visibility: Int) {
        binding.errorText.visibility = visibility
    }

    /**
     * Storing the rank and refreshing right away moves the line and rectangle to the new arrow and
     * recolors them.
     */
    fun setEnergyRank(energyRank: EnergyRank) {
        this.energyRank = energyRank
        refresh()
    }

    /**
     * Returns the stored value, which is -1 when the XML attribute was missing or the rank was an
     * error rank.
     */
    fun getConsumptionValue(): Int {
        return consumptionValue
    }

    fun getEmissionValue(): Int {
        return emissionValue
    }

    fun getFinalEnergyValue(): Int {
        return finalEnergyValue
    }
}
