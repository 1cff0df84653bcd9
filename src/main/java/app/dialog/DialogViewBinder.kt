/*
 * Fills the inflated dialog view with the message and button labels and attaches click listeners
 * to the two buttons. Both listeners get the same result reference and the same dialog, so a tap
 * writes POSITIVE or NEGATIVE into the reference and then dismisses the dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valrolio.android.R
import dialogs.DialogResult
import kotlin.jvm.internal.Ref

class DialogViewBinder(
    host: DialogHost,
    val message: String,
    val positiveLabel: String,
    val negativeLabel: String,
    val selection: Ref.ObjectRef<DialogResult>
) : Function2<Any, Any, Any> {

    override fun invoke(view: Any, dialog: Any): Any {
        val view = view as View
        val dialog = dialog as AlertDialog

        // The two buttons and the message view are looked up by these layout IDs; a missing ID
        // gives null, and the text assignments below then throw.
        val positiveButton = view.findViewById<Button>(R.id.attached_order_item_container)
        val negativeButton = view.findViewById<Button>(R.id.attached_order_item_remove_button)
        val messageView = view.findViewById<TextView>(R.id.attached_order_item_quantity)

        messageView.text = message
        positiveButton.text = positiveLabel
        negativeButton.text = negativeLabel

        val selection = selection
        positiveButton.setOnClickListener(PositiveClickListener(selection, dialog))
        negativeButton.setOnClickListener(ButtonClickListener(0, selection, dialog))

        return Unit
    }
}
