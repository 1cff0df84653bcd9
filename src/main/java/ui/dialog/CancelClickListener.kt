/*
 * Forwards a dialog's cancel event to the cancel callback held by DialogData.
 */
package ui.dialog

import android.content.DialogInterface
import dialogs.DialogData

class CancelClickListener(private val dialogData: DialogData) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        dialogData.cancelCallback.invoke(dialog)
    }

}
