/*
 * Shows a bottom-sheet choice dialog and reports the user's answer to a ChoiceDialog.Choice. A
 * shared result reference starts as NONE, and the view binder wires the buttons to write POSITIVE
 * or NEGATIVE into it. The kind-0 SwitchFunction then completes the choice with whatever the
 * reference holds. On phones the dialog is widened to full width after it is shown.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.valrolio.android.R
import app.ui.createBottomDialog
import choice.ChoiceDialog
import dialogs.DialogResult
import kotlin.jvm.internal.Ref
import presenter.DialogShower

class DialogPresenter(
    val host: DialogHost,
    val title: String,
    val positiveLabel: String,
    val negativeLabel: String
) : DialogShower {

    override fun present(choice: ChoiceDialog.Choice) {
        val selection = Ref.ObjectRef<DialogResult>().apply {
            element = DialogResult.NONE
        }

        val context = host.context
        val ctx: Context? = context
        var dialog: Dialog? = null

        // Without a context no dialog is built, nothing is shown and this method does not complete
        // the choice.
        if (ctx != null) {
            val fields = SwitchFunction(0, choice, selection)
            val actionable = DialogViewBinder(host, title, positiveLabel, negativeLabel, selection)
            dialog = ctx.createBottomDialog(R.layout.item_attached_order, fields, actionable)
        }

        val builtDialog = dialog
        builtDialog?.show()

        val resources = ctx?.resources ?: return
        if (!resources.getBoolean(R.bool.is_tablet)) {
            builtDialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
