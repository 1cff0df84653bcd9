package ui.dialog

import android.content.DialogInterface

/**
 * Shared show action that does nothing with the dialog it receives.
 */
object DialogShowAction : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
    }
}
