/*
 * Turns a stream of RemoteDataState values into UpdateStatus values. Collecting it subscribes the
 * source with a StatusCollector, which maps each incoming state and forwards it downstream one
 * value at a time, in arrival order.
 */
package app.automation3

import app.automation2.UpdateStatus
import app.remotedata.RemoteDataState

import zh.j0_2
import zh.g_2
import zh.h_2

class StatusUpdatesFlow(
    val source: j0_2<RemoteDataState>
) : g_2<UpdateStatus> {

    override suspend fun c(collector: h_2<UpdateStatus>) {
        source.c(StatusCollector(collector))
    }

    class StatusCollector(
        val downstream: h_2<UpdateStatus>
    ) : h_2<RemoteDataState> {
        override suspend fun emit(value: RemoteDataState) {
            val status = when (value) {
                RemoteDataState.FRESH -> UpdateStatus.UP_TO_DATE
                RemoteDataState.PARTIAL_ERROR -> UpdateStatus.STALE
                RemoteDataState.FETCH_ERROR -> UpdateStatus.OUT_OF_DATE
            }
            downstream.emit(status)
        }
    }
}
