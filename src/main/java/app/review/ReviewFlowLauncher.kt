/*
 * Launches the Play in-app review flow for received review info. It then signals the shared
 * emitter, which completes on success and gets an error listener on failure.
 */
package app.review

import androidx.fragment.app.FragmentActivity
import app.listeners.ErrorListener
import com.google.android.play.core.review.ReviewInfo

class ReviewFlowLauncher(
    private val service: ReviewService,
    private val activity: FragmentActivity,
    private val emitter: xf.c_2.a_2,
) : (ReviewInfo?) -> Unit {
    override fun invoke(p1: ReviewInfo?) {
        // Review info is required, so a null value throws `NullPointerException` before any flow
        // starts.
        val reviewInfo = p1!!
        val flow = service.reviewManager.launchReviewFlow(activity, reviewInfo)

        // Completes the emitter when the review flow has finished.
        flow.addOnSuccessListener(
            ObjectFactory(0, TaskRunner(0, emitter))
        )

        flow.addOnFailureListener(
            ErrorListener(1, emitter)
        )
    }
}
