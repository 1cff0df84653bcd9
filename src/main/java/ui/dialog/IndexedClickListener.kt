package ui.dialog

import android.content.DialogInterface
import dialogdata.DialogData

class IndexedClickListener(private val dialogData: DialogData) : DialogInterface.OnClickListener {

    /**
     * Every click forwards the clicked item's index to the indexed click action.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        dialogData.indexedClickAction.invoke(i)
    }

}
