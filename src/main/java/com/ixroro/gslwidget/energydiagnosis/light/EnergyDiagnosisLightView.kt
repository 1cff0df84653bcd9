package com.ixroro.gslwidget.energydiagnosis.light

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EnergyDiagnosisLightBinding
import enums.EnergyRank
import styleable.EnergyDiagnosisStyleable

/**
 * A light view showing the energy performance and the greenhouse gas ranks, each with a gauge or an error message.<br>
 * The view just reacts to data set from the outside.<br>
 */
class EnergyDiagnosisLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    /**
     * Inflated with attachToRoot true, so every bound view is a child of this layout from
     * construction.
     */
    private val binding = EnergyDiagnosisLightBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Writing these backing fields directly skips the gauge selection and the visibility updates,
     * which callers then run themselves.
     */
    private var energyRank: EnergyRank = EnergyRank.UNKNOWN
    private var greenhouseRank: EnergyRank = EnergyRank.UNKNOWN

    /**
     * Title of the entire view, this is a TextView.
     */
    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    /**
     * Energy Performance rank, [EnergyRank.UNKNOWN] is the default.<br>
     * If it's not unknown, the gauge selects the rank's position.<br>
     * Always updates the visibility of the views.<br>
     */
    var energyPerformanceRank: EnergyRank
        get() = energyRank
        set(value) {
            energyRank = value

            if (!value.isUnknown) {
                // An unknown rank leaves the gauge's last selection as is; the gauge is hidden
                // anyway.
                binding.energyGauge.selectedIndex = value.position
            }

            updateEnergyVisibility()
            // The button depends on both ranks, so either rank setter refreshes it.
            updateButtonVisibility()
        }

    /**
     * Energy Performance title, this is a TextView.
     */
    var energyPerformanceTitle: String
        get() = binding.energyTitle.text.toString()
        set(value) {
            binding.energyTitle.text = value
        }

    /**
     * Error message of the Energy Performance, this is a TextView.
     */
    var energyPerformanceErrorMessage: String
        get() = binding.energyError.text.toString()
        set(value) {
            binding.energyError.text = value
        }

    /**
     * Greenhouse Gas rank, [EnergyRank.UNKNOWN] is the default.
     */
    var greenhouseGasRank: EnergyRank
        get() = greenhouseRank
        set(value) {
            greenhouseRank = value

            if (!value.isUnknown) {
                binding.greenhouseGauge.selectedIndex = value.position
            }

            updateGreenhouseVisibility()
            updateButtonVisibility()
        }

    /**
     * Greenhouse Gas title, this is a TextView.
     */
    var greenhouseGasTitle: String
        get() = binding.greenhouseTitle.text.toString()
        set(value) {
            binding.greenhouseTitle.text = value
        }

    /**
     * Error message of the Greenhouse Gas, this is a TextView.
     */
    var greenhouseGasErrorMessage: String
        get() = binding.greenhouseError.text.toString()
        set(value) {
            binding.greenhouseError.text = value
        }

    /**
     * Button text, this is the text of the button.
     */
    var buttonText: String
        get() = binding.button.text.toString()
        set(value) {
            binding.button.text = value
        }

    init {
        // Always save the instance state of the view
        isSaveEnabled = true
        context.obtainStyledAttributes(attrs, EnergyDiagnosisStyleable.LightViewAttrs, 0, 0).apply {
            // The title of the view
            title = getString(0) ?: ""
            // The title of the energy performance status
            energyPerformanceTitle = getString(4) ?: ""
            // The error message shown when the energy performance rank is unknown
            energyPerformanceErrorMessage = getString(2) ?: ""
            // A position matching the indexes of the gauge.
            val energyPerformancePosition = getInt(3, -1)
            // Assigns the backing field, so the setter's gauge selection and visibility updates
            // don't run here. The default -1, or any position that matches no rank, gives UNKNOWN;
            // if several ranks share a position, the first declared one wins.
            energyRank =
                EnergyRank.values().firstOrNull { it.position == energyPerformancePosition }
                    ?: EnergyRank.UNKNOWN
            if (!energyRank.isUnknown) binding.energyGauge.selectedIndex = energyRank.position

            // The title of the Greenhouse Gas status
            greenhouseGasTitle = getString(7) ?: ""
            // A position matching the indexes of the gauge.
            val greenhouseGasPosition = getInt(6, -1)
            greenhouseRank =
                EnergyRank.values().firstOrNull { it.position == greenhouseGasPosition }
                    ?: EnergyRank.UNKNOWN
            if (!greenhouseRank.isUnknown) binding.greenhouseGauge.selectedIndex = greenhouseRank.position
            // The error message shown when the greenhouse gas rank is unknown
            greenhouseGasErrorMessage = getString(5) ?: ""

            // Text of the button
            buttonText = getString(1) ?: ""

            // Must come after every read, since a recycled TypedArray can't be read again.
            recycle()
        }

        // Visibility is computed once, after both ranks are known.
        updateEnergyVisibility()
        updateGreenhouseVisibility()
        updateButtonVisibility()
    }

    /**
     * Updates the visibility of the pair of views with the Gauge and the error message.<br>
     * The given [energyPerformanceRank] will be checked to show the Gauge instead of the ErrorMessage.<br>
     */
    private fun updateEnergyVisibility() {
        // An unknown rank shows the error message and hides the gauge with GONE, so the two never
        // take space together.
        val unknown = energyPerformanceRank.isUnknown
        binding.energyGauge.setVisible(!unknown)
        binding.energyError.setVisible(unknown)
    }

    /**
     * Updates the visibility of the pair of views with the Gauge and the error message.<br>
     * The given [greenhouseGasRank] will be checked to show the Gauge instead of the ErrorMessage.<br>
     */
    private fun updateGreenhouseVisibility() {
        val unknown = greenhouseGasRank.isUnknown
        binding.greenhouseGauge.setVisible(!unknown)
        binding.greenhouseError.setVisible(unknown)
    }

    /**
     * Updates the visibility of the button.<br>
     * The button should only be hidden if both of the gauges are unknown.<br>
     */
    private fun updateButtonVisibility() {
        // Hidden only when both ranks are unknown, e.g. a known energy rank with an unknown
        // greenhouse rank still shows the button.
        binding.button.setVisible(!energyPerformanceRank.isUnknown || !greenhouseGasRank.isUnknown)
    }

    /**
     * Set the button's OnClickListener action from the outside.
     */
    fun setButtonOnClickListener(listener: OnClickListener?) {
        // Passing null removes the listener.
        binding.button.setOnClickListener(listener)
    }

    //region State

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            // Handle properties
            title = state.title
            buttonText = state.buttonText

            // Energy performance
            state.energyPerformance.also {
                energyPerformanceTitle = it.title
                // The backing fields are assigned, so the gauges aren't reselected here;
                // visibility is updated once both ranks are back.
                energyRank = it.rank
                energyPerformanceErrorMessage = it.error
            }
            // Greenhouse Gas
            state.greenhouseGas.also {
                greenhouseGasTitle = it.title
                greenhouseGasErrorMessage = it.error
                greenhouseRank = it.rank
            }

            updateEnergyVisibility()
            updateGreenhouseVisibility()
            updateButtonVisibility()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The getters read the current views, so the saved titles and messages match what is
        // shown.
        val energyPerformance = EnergyDiagnosisLightData(energyPerformanceTitle, energyPerformanceErrorMessage, energyPerformanceRank)
        val greenhouseGas = EnergyDiagnosisLightData(greenhouseGasTitle, greenhouseGasErrorMessage, greenhouseGasRank)

        return SavedState(title, buttonText, energyPerformance, greenhouseGas, super.onSaveInstanceState())
    }

    /**
     * The data of one gauge: its title, its error message and an [EnergyRank].
     */
    data class EnergyDiagnosisLightData(val title: String, val error: String, val rank: EnergyRank) : Parcelable {
        object LightDataCreator : Parcelable.Creator<EnergyDiagnosisLightData> {
            override fun createFromParcel(parcel: Parcel): EnergyDiagnosisLightData {
                // Read order must match writeToParcel: title, error, then the rank's enum name. An
                // unknown name makes valueOf throw IllegalArgumentException.
                return EnergyDiagnosisLightData(parcel.readString()!!, parcel.readString()!!, EnergyRank.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<EnergyDiagnosisLightData?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(error)
            out.writeString(rank.name)
        }

        /**
         * Naming the companion CREATOR produces the static CREATOR field that Parcelable lookup
         * needs, delegating to LightDataCreator.
         */
        companion object CREATOR : Parcelable.Creator<EnergyDiagnosisLightData> by LightDataCreator
    }

    /**
     * @property energyPerformance The energyPerformance [EnergyDiagnosisLightData] object containing everything about the gauge.
     * @property greenhouseGas The greenhouseGas [EnergyDiagnosisLightData] object containing everything about the gauge.
     * @property title The title of the view.
     * @property buttonText The text of the button.
     * @property state The saved state of the superclass.
     *
     * @see EnergyDiagnosisLightData
     */
    data class SavedState(
        val title: String,
        val buttonText: String,
        val energyPerformance: EnergyDiagnosisLightData,
        val greenhouseGas: EnergyDiagnosisLightData,
        private val state: Parcelable?
    ) : BaseSavedState(state) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match createFromParcel: title, button text, energy data, greenhouse
         * data, superclass state.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Handle properties
            out.writeString(title)
            out.writeString(buttonText)

            // Gauges
            energyPerformance.writeToParcel(out, flags)
            greenhouseGas.writeToParcel(out, flags)
            out.writeParcelable(state, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): SavedState {
                    // Restore properties
                    return SavedState(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        EnergyDiagnosisLightData.CREATOR.createFromParcel(parcel),
                        EnergyDiagnosisLightData.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(SavedState::class.java.classLoader)
                    )
                }
            }
        }
    }

    //endregion

    companion object {
        @JvmField // Exposed as a field, without a getter
        val DEFAULT_VALUE = 0

        /**
         * Shows the view, or hides it with [View.GONE].
         */
        private fun View.setVisible(visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
