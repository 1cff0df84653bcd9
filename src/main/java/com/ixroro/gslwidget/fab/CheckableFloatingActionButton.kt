package com.ixroro.gslwidget.fab

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.widget.Checkable
import com.valrolio.android.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A [android.widget.Checkable] fab.
 */
class CheckableFloatingActionButton(
    context: Context,
    attributeSet: AttributeSet
) : FloatingActionButton(context, attributeSet, 0), Checkable {
    private val checkedDrawableState = intArrayOf(android.R.attr.state_checked)

    private var checked = false
    private var autoToggle = false

    private var listener: OnCheckedChangeListener? = null
    private var suppressListener = false

    init {
        // Raised before the styled checked value is applied so the initial state from XML never
        // reaches a listener; none can be registered yet in any case.
        suppressListener = true
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CheckableFloatingActionButton
        )
        // Goes through setChecked, so a true value also refreshes the drawable state; false leaves
        // the default untouched.
        isChecked = array.getBoolean(R.styleable.CheckableFloatingActionButton_android_checked, false)
        autoToggle = array.getBoolean(R.styleable.CheckableFloatingActionButton_autoToggle, false)
        suppressListener = false
        array.recycle()
    }

    /**
     * Listener for the checked change event.
     */
    fun interface OnCheckedChangeListener {
        /**
         * @param button The button whose state has changed.
         * @param isChecked The new checked state of the button.
         */
        fun onCheckedChanged(
            button: CheckableFloatingActionButton,
            isChecked: Boolean
        )
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     *
     * @param listener the OnCheckedChangeListener to attach.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     *
     * @param callback the (button: [CheckableFloatingActionButton], isChecked: [Boolean]) invoker to attach.
     */
    fun setOnCheckedChangeListener(callback: (button: CheckableFloatingActionButton, isChecked: Boolean) -> Unit) {
        listener = OnCheckedChangeListener(callback)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked can be merged without overflowing the array
        // from the parent.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, checkedDrawableState)
        }

        return drawableState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // States not created by this class, including null, go straight to the parent and leave
        // the checked flag as it is.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Restoring through setChecked notifies the listener if the restored value differs from
        // the current one.
        isChecked = state.checked
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.checked = checked
        return savedState
    }

    override fun performClick(): Boolean {
        // Toggling runs before the click listener, so that listener already sees the new checked
        // state.
        if (autoToggle) {
            toggle()
        }

        val handled = super.performClick()
        // The parent plays the click sound only when a click listener handled the click, so it is
        // played here for the unhandled case.
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        return handled
    }

    /**
     * Sets whether this button toggles its checked state when it is clicked.
     *
     * @param autoToggle set to true if you want the view to toggle its state
     * when it is clicked.
     */
    fun setAutoToggle(autoToggle: Boolean) {
        this.autoToggle = autoToggle
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value is a no-op: no drawable refresh and no callback.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()

            // Avoid infinite recursions if setChecked() is called from a listener
            if (!suppressListener) {
                // While the callback runs, nested setChecked calls still change the state but send
                // no further callbacks, which ends recursion.
                suppressListener = true
                listener?.onCheckedChanged(this, this.checked)
                suppressListener = false
            }
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    class SavedState : BaseSavedState {
        var checked = false

        /**
         * Constructor called from [CheckableFloatingActionButton.onSaveInstanceState]
         */
        constructor(superState: Parcelable?) : super(superState)

        /**
         * Constructor called from [CREATOR]
         */
        constructor(parcel: Parcel) : super(parcel) {
            // Must read exactly what writeToParcel wrote, after the parent's fields: one int, 1
            // for checked.
            checked = parcel.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
