/*
 * Toggle view for a RadioModel that lets the model drive its appearance and sends user taps back
 * through the checked-change listener. In init it installs a model listener that updates the
 * background, visibility, checked state and enabled flag. Both switch factories override toggle
 * without calling the superclass, so they report the inverted state to the listener rather than
 * flipping it themselves. It reports itself to accessibility as a RadioButton.
 */
package app.widget

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import app.layout2.StyleApplier
import models.BaseModel
import models.RadioModel
import models.StyleState
import styles.SwitchCompatStyle
import styles.SwitchStyle
import toggles.BaseToggleView
import toggles.StyledSwitch

class SwitchRadioView(context: Context, model: RadioModel) : BaseToggleView<RadioModel>(context, model) {

	val nodeClassName: String = RadioButton::class.java.name

	init {
		// Captured before the listener is installed, so every style change is applied against the
		// view's initial background.
		val b = background
		model.listener = object : BaseModel.Listener {
			override fun onStyleChanged(first: StyleState, second: StyleState) {
				StyleApplier.applyBackground(this@SwitchRadioView, b, first, second)
			}

			override fun setVisible(z: Boolean) {
				visibility = if (z) View.VISIBLE else View.GONE
			}

			override fun setChecked(z: Boolean) {
				this@SwitchRadioView.setCheckedInternal(z)
			}

			override fun setEnabled(enable: Boolean) {
				this@SwitchRadioView.isEnabled = enable
			}

		}
	}

	override fun createStyledSwitch(style: SwitchStyle): StyledSwitch {
		val unchecked = style.states.unchecked
		val checked = style.states.checked
		return object : StyledSwitch(
			context, unchecked.background,
			checked.background, unchecked.text, checked.text
		) {
			override fun toggle() {
				this@SwitchRadioView.checkedChangeListener?.onCheckedChanged(!checkedState)
			}
		}
	}

	override fun createSwitchCompat(style: SwitchCompatStyle): SwitchCompat {
		return object : SwitchCompat(context, null) {
			override fun toggle() {
				this@SwitchRadioView.checkedChangeListener?.onCheckedChanged(!isChecked)
			}
		}
	}

	override fun getAccessibilityNodeClassName(): String {
		return nodeClassName
	}
}
