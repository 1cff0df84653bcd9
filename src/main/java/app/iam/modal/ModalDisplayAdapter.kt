/*
 * Shows in-app content in a modal activity and suspends the caller until that display finishes.
 * display builds a request whose completion callback resumes the stored continuation on the main
 * thread. It packs the request into a loader passed to the activity through an intent extra, then
 * starts the activity and waits.
 */
package app.iam.modal

import analytics.Tracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import app.iam.content.ContentLoaderFactory
import app.inapp.display.DisplayRequest
import app.inapp.display.InAppDisplayAdapter.Delegate
import app.inapp.display.InAppDisplayArgs
import app.sync.SyncQueue
import app.timing.PausableTimer
import app.timing2.TimingResolver
import binding.BindingAdapters
import com.urbanairship.iam.adapter.InAppDisplayArgsLoader
import com.urbanairship.iam.adapter.modal.ModalActivity
import filter.Predicate
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class ModalDisplayAdapter(
    val loaderFactory: ContentLoaderFactory,
    val queue: SyncQueue,
    val timerFactory: TimingResolver,
    val analytics: Tracker
) : Delegate {

    /**
     * Set just before the activity starts and cleared on completion, so one display resumes at
     * most once; both sides touch it on the main dispatcher.
     */
    private var activityContinuation: CancellableContinuation<Unit>? = null

    override suspend fun display(context: Context, bindingAdapters: BindingAdapters) {

        val request = DisplayRequest(bindingAdapters, PausableTimer(timerFactory)) { success ->
            withContext(Dispatchers.Main.immediate) {
                activityContinuation?.resume(Unit)
                activityContinuation = null
            }
        }

        val loader = InAppDisplayArgsLoader.b_2.a(InAppDisplayArgs(loaderFactory, queue, request, null, analytics))
        // The flag lets the activity start from a non-activity context such as the application.
        val intent = Intent(context, ModalActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", loader)

        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                activityContinuation = continuation
                context.startActivity(intent)
            }
        }
    }

    override fun getCurrentActivity(): Predicate<Activity>? = null
}
