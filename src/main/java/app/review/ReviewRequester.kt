package app.review

import androidx.fragment.app.FragmentActivity
import app.listeners.FailureListener

class ReviewRequester(
    private val service: ReviewService,
    private val activity: FragmentActivity,
) : of.d_2 {
    /**
     * Requests review info first, since launching the review flow needs the ReviewInfo this
     * request returns.
     */
    override fun a(emitter: xf.c_2.a_2) {
        val reviewInfoTask = service.reviewManager.requestReviewFlow()

        // A failed request goes to the emitter, so the caller is not left waiting.
        reviewInfoTask.addOnFailureListener(
            FailureListener(1, emitter)
        )

        // Once the review info is available, the in-app review flow is launched.
        reviewInfoTask.addOnSuccessListener(
            CallbackAdapter(0, ReviewFlowLauncher(service, activity, emitter))
        )
    }
}
