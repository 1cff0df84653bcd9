/*
 * Makes the edited entity the stored one, so a later save without edits reports nothing to save,
 * then posts the saved message.
 */
package app.developer.settings

import com.valrolio.android.R
import io.reactivex.functions.Action

/**
 * Runs when the developer settings screen's save (its button, SettingsFragmentBinding) has stored
 * the edited settings: they become the stored ones and the user is told.
 */
class SettingsSavedCallback(private val model: SettingsViewModel) : Action {
    override fun run() {
        model.settingsEntity = model.newSettingsEntity
        model.messageEvent.onNext(R.string.developer_settings_saved)
    }
}
