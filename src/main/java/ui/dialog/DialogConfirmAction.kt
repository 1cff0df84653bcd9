/*
 * Shared confirm action that does nothing with the dialog it receives.
 */
package ui.dialog

import android.content.DialogInterface

object DialogConfirmAction : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }
}
