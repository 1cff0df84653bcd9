/*
 * Binds a refine-search view model to a slider and six text views. The slider shows and sets a
 * distance step, and each text view is enabled or disabled by one of the model's boolean
 * observables. setUiState, invalidateAll and onFieldChange record changes as bits in dirtyBits
 * under a lock and ask for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose bits are set. It also registers each observable, which is what
 * routes later changes to onFieldChange, so the model must be set before the bindings run for
 * anything but defaults to show.
 */
package ui.binding

import com.valrolio.android.R

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import app.listing.ui.RefineSearchViewModel
import com.google.android.material.slider.Slider
import app.listing.model.DistanceOption as SliderStep
import app.callbacks2.Debouncer

class SliderSettingsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    slider: Slider,
    firstText: TextView,
    secondText: TextView,
    thirdText: TextView,
    fourthText: TextView,
    fifthText: TextView,
    sixthText: TextView
) : SliderBinding(bindingComponent, root, slider, firstText, secondText, thirdText, fourthText, fifthText, sixthText) {

    // One bit per observed field (0x01..0x40), 0x80 for the view model itself, 0x100 for a full rebind
    @JvmField
    var dirtyBits: Long = 0L

    /**
     * Setting bit 0x80 forces every observable to be reread and the slider to be set up again on
     * the next pass, because every mask in executeBindings includes 128.
     */
    override fun setUiState(vm: RefineSearchViewModel?) {
        mUiState = vm
        synchronized(this) {
            dirtyBits = dirtyBits or 128.toLong()
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    protected override fun executeBindings() {
        // Bits are taken and cleared in one locked step, so a change that arrives while this pass
        // runs sets bits for the next pass rather than being lost.
        val dirtyTmp: Long = synchronized(this) {
            val pending = dirtyBits
            dirtyBits = 0L
            pending
        }
        val vm = mUiState
        var valueTo = 0.0f
        val dirtyBits1: Boolean
        val dirtyBits2: Boolean
        val dirtyBits3: Boolean
        val dirtyBits4: Float
        val dirtyBits5: Boolean
        val dirtyBits6: Boolean
        val dirtyBits7: Debouncer?
        val dirtyBits8: Boolean
        // 511 covers all nine bits. When none is set, every local gets its default and no view is
        // touched, since each later check also fails.
        if (dirtyTmp and 511.toLong() != 0L) {
            // Each mask is one field bit plus 0x80 and 0x100. For example, 385 = 1 + 128 + 256, so
            // twentyKilometers is reread when it alone changed, when the model was replaced, or on
            // a full rebind. A null model registers null and falls back to false.
            dirtyBits1 = if (dirtyTmp and 385.toLong() != 0L) {
                val tb: ObservableBoolean? = if (vm == null) null else vm.twentyKilometers
                // Registration id 0 is the same id that onFieldChange handles in its case 0, so
                // the bit set there matches the mask used here.
                updateRegistration(0, tb)
                if ((tb != null)) {
                    tb.get()
                } else {
                    false
                }
            } else {
                false
            }
            dirtyBits2 = if (dirtyTmp and 386.toLong() != 0L) {
                val tb3: ObservableBoolean? = if (vm == null) null else vm.fiveKilometers
                updateRegistration(1, tb3)
                if ((tb3 != null)) {
                    tb3.get()
                } else {
                    false
                }
            } else {
                false
            }
            dirtyBits3 = if (dirtyTmp and 388.toLong() != 0L) {
                val tb2: ObservableBoolean? = if (vm == null) null else vm.zeroKilometers
                updateRegistration(2, tb2)
                if ((tb2 != null)) {
                    tb2.get()
                } else {
                    false
                }
            } else {
                false
            }
            // 392 = 8 + 128 + 256. The slider position comes from distanceValue and falls back to
            // 0 when the model or the field is null.
            dirtyBits4 = if (dirtyTmp and 392.toLong() != 0L) {
                val sliders: ObservableFloat? = if (vm == null) null else vm.distanceValue
                updateRegistration(3, sliders)
                if (sliders == null) 0.0f else sliders.get()
            } else {
                0.0f
            }
            dirtyBits5 = if (dirtyTmp and 400.toLong() != 0L) {
                val tb4: ObservableBoolean? = if (vm == null) null else vm.oneKilometer
                updateRegistration(4, tb4)
                if ((tb4 != null)) {
                    tb4.get()
                } else {
                    false
                }
            } else {
                false
            }
            dirtyBits6 = if (dirtyTmp and 416.toLong() != 0L) {
                val tb5: ObservableBoolean? = if (vm == null) null else vm.twoAndHalfKilometers
                updateRegistration(5, tb5)
                if ((tb5 != null)) {
                    tb5.get()
                } else {
                    false
                }
            } else {
                false
            }
            // 384 is only the model bit plus the full-rebind bit. valueTo is the last index of the
            // step enum: with six steps it would be 5, so slider values 0 to 5 index the steps
            // directly. With a null model the debouncer stays null and valueTo stays 0.
            if (dirtyTmp and 384.toLong() != 0L && vm != null) {
                dirtyBits7 = vm.debouncer
                valueTo = SliderStep.values().size.let { it.toFloat() - 1f }
            } else {
                dirtyBits7 = null
            }
            dirtyBits8 = if (dirtyTmp and 448.toLong() != 0L) {
                val tb6: ObservableBoolean? = if (vm == null) null else vm.tenKilometers
                updateRegistration(6, tb6)
                if ((tb6 != null)) {
                    tb6.get()
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            dirtyBits1 = false
            dirtyBits2 = false
            dirtyBits3 = false
            dirtyBits4 = 0.0f
            dirtyBits5 = false
            dirtyBits6 = false
            dirtyBits7 = null
            dirtyBits8 = false
        }
        // The slider value is pushed only when the distance, the model or a full rebind is
        // pending, which avoids resetting the thumb on unrelated toggle changes.
        if (dirtyTmp and 392.toLong() != 0L) {
            mSlider.setValue(dirtyBits4)
        }
        if (dirtyTmp and 384.toLong() != 0L) {
            // The listener truncates the slider value to an index, looks up that step, and passes
            // it to the model as the selection, as distanceValue and as the criteria's
            // enlargementDistance before validating. It reaches the model through the debouncer's
            // owner, so it does nothing if that owner is not a RefineSearchViewModel.
            mSlider.valueTo = valueTo
            // SliderChangeListener (merged class; its kind here hands the step to the debouncer's owner): the refine model takes the distance and counts again
            mSlider.addOnChangeListener { _, value, _ -> (dirtyBits7?.owner as? RefineSearchViewModel)?.let { model -> val step = SliderStep.values()[value.toInt()]; model.setDistanceSelection(step); model.distanceValue.set(value); model.listingSearchCriteria.enlargementDistance = step.value; model.validateSearch() } }
        }
        // Text views are not matched to fields in declaration order. First follows fiveKilometers,
        // second oneKilometer, third tenKilometers, fourth twentyKilometers, fifth
        // twoAndHalfKilometers and sixth zeroKilometers.
        if (dirtyTmp and 386.toLong() != 0L) {
            mFirstText.isEnabled = dirtyBits2
        }
        if (dirtyTmp and 400.toLong() != 0L) {
            mSecondText.isEnabled = dirtyBits5
        }
        if (dirtyTmp and 448.toLong() != 0L) {
            mThirdText.isEnabled = dirtyBits8
        }
        if (dirtyTmp and 385.toLong() != 0L) {
            mFourthText.isEnabled = dirtyBits1
        }
        if (dirtyTmp and 416.toLong() != 0L) {
            mFifthText.isEnabled = dirtyBits6
        }
        if (dirtyTmp and 388.toLong() != 0L) {
            mSixthText.isEnabled = dirtyBits3
        }
    }

    /**
     * The bits are read under the same lock that writers use, and any set bit means a pass is
     * still owed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyBits == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigning 256 replaces rather than adds to the pending bits. Because 256 is part of every
     * mask, the next pass still refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyBits = 256.toLong()
        }
        requestRebind()
    }

    // fieldId 0 means that all properties of the observed object changed
    override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        // Each local id n sets bit 1 shl n, matching the ids given to updateRegistration.
        // Returning true tells the framework a rebind is needed, while other field ids and unknown
        // local ids return false and change nothing.
        when (localFieldId) {
            0 -> {
                val toggle = obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 1.toLong()
                    }
                    return true
                }
                return false
            }
            1 -> {
                val toggle2 = obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 2.toLong()
                    }
                    return true
                }
                return false
            }
            2 -> {
                val toggle3 = obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 4.toLong()
                    }
                    return true
                }
                return false
            }
            3 -> {
                val sliders = obj as ObservableFloat?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 8.toLong()
                    }
                    return true
                }
                return false
            }
            4 -> {
                val tb10 = obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 16.toLong()
                    }
                    return true
                }
                return false
            }
            5 -> {
                val tb9 = obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 32.toLong()
                    }
                    return true
                }
                return false
            }
            6 -> {
                val tb8 = obj as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyBits = dirtyBits or 64.toLong()
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Returning false for every id reports that no variable was accepted, so nothing changes here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No caller sets variables by id; they use the typed setters.
        return false
    }

    /**
     * The table is shared by all instances and filled once with its single entry when the class
     * loads.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.btnLandscape, 8)
        }
    }
}
