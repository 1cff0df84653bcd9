/*
 * Shared cancel action that does nothing with the dialog it receives.
 */
package ui.dialog

import android.content.DialogInterface

object DialogCancelAction : (DialogInterface) -> Unit {

    override fun invoke(dialog: DialogInterface) {
    }
}
