/*
 * Routes a view click to one of three handlers chosen by kind, casting target and argument to the
 * types that handler expects. Kind 0 records a negative answer in a shared result reference and
 * closes the dialog. Kind 1 forwards the view and button action to the layout's callback if one is
 * set, and view!! throws if the view is null.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import com.urbanairship.iam.view.InAppButtonLayout
import dialogs.DialogResult
import inappbutton.ButtonAction
import io.didomi.sdk.ch_2
import io.didomi.sdk.ih_2
import io.didomi.sdk.of_2
import kotlin.jvm.internal.Ref

class ButtonClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0: negative dialog button, 1: in-app message button, otherwise: Didomi view
        when (kind) {
            0 -> {
                val result = target as Ref.ObjectRef<DialogResult>
                result.element = DialogResult.NEGATIVE

                val dialog = argument as AlertDialog
                dialog.dismiss()
            }
            1 -> {
                val callback = (target as InAppButtonLayout).f
                callback?.a(view!!, argument as ButtonAction)
            }
            else -> {
                ih_2.e(target as ch_2.a_2, argument as of_2.f_2, view)
            }
        }
    }
}
