/*
 * Forwards clicks on a view to the modal activity, passing the clicked view and the content's
 * button info.
 */
package app.iam.modal

import android.view.View
import app.iam.content.ModalContent
import com.urbanairship.iam.adapter.modal.ModalActivity

class ModalClickListener(val activity: ModalActivity, val content: ModalContent) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        activity.a(view!!, content.buttonInfo)
    }
}
