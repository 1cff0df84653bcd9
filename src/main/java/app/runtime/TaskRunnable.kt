/*
 * Runs one of several deferred actions, picked by an integer type code, with owner and parameter
 * cast to what that action expects. Codes 0 to 2 are named; any other value finishes a scheduler
 * job.
 */
package app.runtime

import android.app.job.JobParameters
import android.util.LongSparseArray

import androidx.fragment.app.V_2
import androidx.fragment.app.d_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import tasks.FutureRunner

import java.util.concurrent.Callable

class TaskRunnable(
    private val mType: Int,
    private val mOwner: Any?,
    private val mParam: Any?,
) : Runnable {
    override fun run() {
        // An owner or parameter of the wrong class fails here with ClassCastException at run time.
        when (mType) {
            TYPE_NON_CONFIG_ADD -> ContentCaptureManager.ResponseHandler.handle(
                mOwner as ContentCaptureManager,
                mParam as LongSparseArray<*>
            )

            TYPE_ADD_OP_FOR_CONTAINER -> (mOwner as d_2).a(
                mParam as V_2.c_2
            )

            TYPE_COMPLETE_STATE -> {
                val callable = mOwner as Callable<*>
                val future = (mParam as FutureRunner.Task).future
                // Either the callable's result or the exception it throws completes the task's
                // future, so a failing call does not escape run().
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            else -> {
                val job: JobInfoSchedulerService = mOwner as JobInfoSchedulerService
                val params = mParam as JobParameters
                // Passing false asks the scheduler not to reschedule this job.
                job.jobFinished(params, false)
            }
        }
    }

    companion object {
        private const val TYPE_NON_CONFIG_ADD = 0
        private const val TYPE_ADD_OP_FOR_CONTAINER = 1
        private const val TYPE_COMPLETE_STATE = 2
    }
}
