/*
 * Wires the save-search dialog's close icon and later button so a tap on either dismisses the
 * dialog.
 */
package app.search.listings

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import com.valrolio.android.R

class DialogViewBinder : (View, AlertDialog) -> Unit {

    override fun invoke(view: View, dialog: AlertDialog) {
        // Both ids must exist in the layout, or !! throws.
        view.findViewById<ImageView>(R.id.saveSearchDialogCloseButton)!!.setOnClickListener {
            dialog.dismiss()
        }

        view.findViewById<MaterialButton>(R.id.saveSearchDialogLaterButton)!!.setOnClickListener {
            dialog.dismiss()
        }
    }
}
