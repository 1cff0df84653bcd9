package app.automation3

import app.automation2.UpdateStatus

import Ah.a

import zh.g_2
import zh.h_2

class CombinedStatusFlow(
    val flows: Array<g_2<UpdateStatus>>
) : g_2<List<UpdateStatus>> {

    /**
     * The working array has one nullable slot per flow, matched to flows by index.
     */
    override suspend fun c(collector: h_2<List<UpdateStatus>>) {

        // Emits the latest status of every flow as one list
        collector.a(flows, { arrayOfNulls<UpdateStatus>(flows.size) }) { values -> emit(values.toList()) }
    }
}
