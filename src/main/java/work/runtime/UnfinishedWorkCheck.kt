package work.runtime

import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retry predicate for the unfinished-work check: logs the failure, waits
 * 30 seconds per attempt up to a cap, then allows another try.
 */
class UnfinishedWorkCheck {

    suspend fun invoke(
        collector: FlowCollector<*>,
        throwable: Throwable,
        attempt: Long,
    ): Boolean {

        K2.s_2.c().b(UnfinishedWorkListener.TAG, "Cannot check for unfinished work", throwable)
        val min = min(attempt * 30000L, UnfinishedWorkListener.MAX_DELAY_MILLIS)

        delay(min)

        return true
    }
}
