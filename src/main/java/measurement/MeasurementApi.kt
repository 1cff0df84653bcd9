/*
 * Wraps Android's MeasurementManager in suspend functions: each call hands the manager a
 * SyncExecutor and a ContinuationReceiver built around the suspended coroutine's continuation, and
 * the caller stays suspended until that continuation is resumed or the coroutine is cancelled.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver

internal abstract class MeasurementApi {

    /** Uses Continuation for async API call. */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementApiS(context: Context) : MeasurementApi() {
        /**
         * getSystemService returns null when the service is not available, and assigning that to
         * this non-null property fails when the object is constructed.
         */
        val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        suspend fun getApiStatus(): Int =
            suspendCancellableCoroutine { manager.getMeasurementApiStatus(SyncExecutor(), ContinuationReceiver(it)) }

        suspend fun registerSource(uri: Uri, event: InputEvent?) {
            // The result type is Any and is discarded, so registerSource returns Unit; a null
            // event is passed straight through to the manager.
            suspendCancellableCoroutine<Any> {
                manager.registerSource(uri, event, SyncExecutor(), ContinuationReceiver(it))
            }
        }

        suspend fun registerTrigger(uri: Uri) {
            suspendCancellableCoroutine<Any> { manager.registerTrigger(uri, SyncExecutor(), ContinuationReceiver(it)) }
        }

        suspend fun registerWebSource(request: WebSourceRegistrationRequest): Unit =
            suspendCancellableCoroutine {
                WebSourceRequests.newBuilder()
                throw NullPointerException()
            }

        suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest): Unit =
            suspendCancellableCoroutine {
                WebTriggerRequests.newBuilder()
                throw NullPointerException()
            }

        suspend fun deleteRegistrations(request: DeletionRequest): Unit =
            suspendCancellableCoroutine {
                DeletionRequests.newBuilder()
                throw NullPointerException()
            }
    }
}
