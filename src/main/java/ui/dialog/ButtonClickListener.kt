/*
 * Forwards a dialog button click to DialogData's button click action and ignores the index.
 */
package ui.dialog

import android.content.DialogInterface
import dialogdata.DialogData

class ButtonClickListener(private val dialogData: DialogData) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        dialogData.buttonClickAction.invoke(di)
    }

}
