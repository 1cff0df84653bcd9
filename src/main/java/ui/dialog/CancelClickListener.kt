package ui.dialog

import android.content.DialogInterface
import dialogdata.DialogData

class CancelClickListener(private val dialogData: DialogData) : DialogInterface.OnCancelListener {

    /**
     * Runs when the dialog is cancelled, for example by pressing back.
     */
    override fun onCancel(dialog: DialogInterface) {
        dialogData.cancelAction.invoke(dialog)
    }

}
