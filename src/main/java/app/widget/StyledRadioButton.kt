/*
 * Radio button whose background, text style and drawable state follow its checked state, using the
 * checked and unchecked entries of RadioStyle.Bindings. setChecked acts only on a real change: it
 * updates the state, refreshes the drawable state so onCreateDrawableState can merge
 * state_checked, and reapplies the matching text style through updateColors.
 */
package app.widget

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatRadioButton
import app.layout2.StyleApplier
import backgrounds.BackgroundFactory
import runnables.ViewRunnable
import styles.RadioStyle
import styles.TextStyle

class StyledRadioButton(
	context: Context,
	label: String,
	bindings: RadioStyle.Bindings
) : AppCompatRadioButton(context, null, 2132083913), Checkable {

	companion object {
		@JvmField
		val checkedStateSet = intArrayOf(android.R.attr.state_checked)
	}

	val bindings = bindings
	private val context = context

	init {
		id = View.generateViewId()
		isAllCaps = false
		isSingleLine = true
		includeFontPadding = true
		background = BackgroundFactory.createBackground(context, bindings.checked.background, bindings.unchecked.background, null, null)
		foreground = context.getDrawable(2131231668)
		text = label
		// Applies the text style for the initial checked state; later changes reapply it from
		// setChecked.
		updateColors()
		setPadding(0, 0, 0, 0)
	}

	fun updateColors() {
		val c: TextStyle
		val styles = bindings
		val checkedStyle = styles.checked.text
		val styles2 = bindings
		val uncheckedStyle = styles2.unchecked.text
		c = if (!isChecked) {
			uncheckedStyle
		} else {
			checkedStyle
		}
		post(
			ViewRunnable(
				2,
				this
			)
		)
		StyleApplier.applyTextStyle(this, c)
	}

	override fun onCreateDrawableState(extraSpace: Int): IntArray {
		// Reserves one extra slot so that merging the single checked state fits in the returned
		// array.
		val states = super.onCreateDrawableState(extraSpace + 1)
		if (isChecked) {
			View.mergeDrawableStates(states, checkedStateSet)
		}
		return states
	}

	override fun setChecked(checked: Boolean) {
		if (checked != isChecked) {
			super.setChecked(checked)
			refreshDrawableState()
			updateColors()
		}
	}

}
