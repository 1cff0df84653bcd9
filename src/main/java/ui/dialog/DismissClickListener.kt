/*
 * Forwards a dialog's dismiss event to the dismiss callback held by DialogData.
 */
package ui.dialog

import android.content.DialogInterface
import dialogs.DialogData

class DismissClickListener(private val dialogData: DialogData) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        dialogData.dismissCallback.invoke(di)
    }

}
