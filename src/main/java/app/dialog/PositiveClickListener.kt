/*
 * Records a positive answer in the shared result reference before dismissing the dialog, the
 * counterpart of ButtonClickListener kind 0.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import dialogs.DialogResult
import kotlin.jvm.internal.Ref

class PositiveClickListener(
    val selection: Ref.ObjectRef<DialogResult>,
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        selection.element = DialogResult.POSITIVE
        dialog.dismiss()
    }
}
