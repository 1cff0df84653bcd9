package ui.dialog

import android.content.DialogInterface
import dialogdata.DialogData

class IndexedClickListener(private val dialogData: DialogData) : DialogInterface.OnClickListener {

    /**
     * Every click forwards only the dialog to the indexed click action.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        dialogData.indexedClickAction.invoke(di)
    }

}
