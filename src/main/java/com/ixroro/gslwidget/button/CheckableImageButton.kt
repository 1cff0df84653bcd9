package com.ixroro.gslwidget.button

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.SoundEffectConstants
import android.view.accessibility.AccessibilityEvent
import android.widget.Checkable

import button.CheckableButtonAccessibilityDelegate
import com.valrolio.android.R

import com.google.android.material.imageview.ShapeableImageView

import androidx.core.view.ViewCompat

/**
 * A custom image button that can be checked / toggled.
 *
 *
 * It behaves like a `CheckBox`. It is useful when you want to use an image as a
 * `CheckBox`.
 */
class CheckableImageButton constructor(context: Context, attrs: AttributeSet?) :
    ShapeableImageView(context, attrs, 0), Checkable {
    // The current state of the checkbox.
    internal var checked: Boolean = false
    // Whether or not the checkbox can be set to a checked state.
    internal var checkable: Boolean = true
    // Whether or not the button can perform press/tap-related state changes.
    private var pressable: Boolean = true

    // Whether or not the checkbox should be automatically toggled on click.
    private var autoToggle: Boolean = false

    /**
     * No callback methods are declared, and the setter below discards the listener.
     */
    interface OnCheckedChangedListener

    // The listener is currently not stored.
    public fun setOnCheckedChangedListener(listener: OnCheckedChangedListener) {}

    override fun isChecked(): Boolean {
        return checked
    }
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray
        if (checked) {
            // Reserve one extra slot so the checked state can be merged without overflowing the
            // array.
            drawableState =
                super.onCreateDrawableState(extraSpace + 1) // + 1 since we must also add checked drawable state.
            mergeDrawableStates(drawableState, CheckableImageButton.Companion.CHECKED_STATE_SET)
        } else {
            drawableState = super.onCreateDrawableState(extraSpace)
        }
        return drawableState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other saved state belongs to a superclass path and is passed through unchanged.
        if (state !is CheckableImageButton.SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        val ss: CheckableImageButton.SavedState = state
        super.onRestoreInstanceState(ss.getSuperState())
        // Goes through setChecked, so restore is ignored when the button is not checkable and only
        // refreshes when the value differs.
        setChecked(ss.checked)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable? = super.onSaveInstanceState()
        return CheckableImageButton.SavedState(checked, superState)
    }

    override fun performClick(): Boolean {
        // Toggle happens before the click listener runs, so listeners already see the new checked
        // state.
        if (autoToggle) {
            toggle()
        }

        val handled = super.performClick()
        // View plays the click sound only when a listener handled the click, so one is played here
        // otherwise.
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return handled
    }

    public fun setAutoToggle(autoToggle: Boolean) {
        this.autoToggle = autoToggle
    }

    public fun setCheckable(checkable: Boolean) {
        if (this.checkable != checkable) {
            this.checkable = checkable
            // Notifies accessibility of the change with event type 0.
            sendAccessibilityEvent(0)
        }
    }

    public override fun setChecked(checked: Boolean) {
        // When not checkable the call is a no-op, including attempts to uncheck.
        if (checkable && this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }

    public fun setPressable(pressable: Boolean) {
        this.pressable = pressable
    }

    /**
     * When not pressable the pressed state never changes, so no pressed feedback is drawn.
     */
    override fun setPressed(pressed: Boolean) {
        if (pressable) {
            super.setPressed(pressed)
        }
    }

    public override fun toggle() {
        setChecked(!checked)
    }

    class SavedState : BaseSavedState {
        val checked: Boolean
        val savedSuperState: Parcelable?

        constructor(checked: Boolean, superState: Parcelable?) : super(superState) {
            this.checked = checked
            this.savedSuperState = superState
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written as an int; createFromParcel reads the same int first, then the super state,
            // so both must stay in this order.
            out.writeInt(if (checked) 1 else 0)
            out.writeParcelable(savedSuperState, flags)
        }

        companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<CheckableImageButton.SavedState> =
                object : Parcelable.Creator<CheckableImageButton.SavedState> {

                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(
                            parcel.readInt() != 0,
                            parcel.readParcelable(CheckableImageButton.SavedState::class.java.classLoader)
                        )
                    }

                    override fun newArray(size: Int): Array<out CheckableImageButton.SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    init {
        // Apply the accessibility delegate for checkbox.
        ViewCompat.setAccessibilityDelegate(
            this,
            CheckableButtonAccessibilityDelegate(this)
        )

        // Add a pressed-state bg.
        val outValue = TypedValue()
        // Resolving with true follows references so resourceId points at the actual borderless
        // ripple drawable.
        context.getTheme().resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue, true
        )
        setBackgroundResource(outValue.resourceId)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageButton)
        // Falls back to the field's initial false when the attribute is absent.
        autoToggle = attributes.getBoolean(
            0,
            autoToggle
        ) //false by default

        attributes.recycle()
    }

    companion object {
        private val CHECKED_STATE_SET: IntArray? = intArrayOf(android.R.attr.state_checked)
    }
}
