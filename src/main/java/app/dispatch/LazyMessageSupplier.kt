/*
 * Produces a log message or object chosen by caseIndex on demand, casting ref to the type each
 * case expects. Most cases build diagnostic text about schedules, pushes, payloads or channels.
 * The others read a snapshot value, build a serial descriptor named kotlin.Unit, or construct a
 * reporter or history store around ref.
 */
package app.dispatch

import app.automation.AutomationSchedule
import app.automation.ScheduleExecution
import app.channel.ChannelPayload
import app.common.ValueSource
import search.history.SearchHistoryStore
import app.remotedata.AutomationPayloads
import app.reporting.AnalyticsReporter
import app.serialization.DescriptorKind
import app.serialization.SerialDescriptors
import app.snapshot.ValueSnapshot
import app.storage.AnalyticsService
import com.valrolio.android.ValroLioApp
import ke2.Ref
import serialization.LambdaDispatcher
import serialization.ObjectSerializer

class LazyMessageSupplier(val caseIndex: Int, val ref: Any?) : Function0<Any?> {

    // Always selects case 1; the long argument is not used.
    constructor(source: ValueSource, unusedValue: Long) : this(1, source)

    override fun invoke(): Any? = when (caseIndex) {
        0 -> "Schedule " + (ref as AutomationSchedule).identifier + " display adapter not ready"
        // ref is cast twice, so the ValueSource passed in must also be a ValueSnapshot.
        1 -> ((ref as ValueSource) as ValueSnapshot).read()
        2 -> SerialDescriptors.buildSerialDescriptor(
            "kotlin.Unit",
            DescriptorKind.ObjectKind.INSTANCE,
            arrayOf(),
            LambdaDispatcher(0, ref as ObjectSerializer)
        )
        3 -> "Received a Push with an in-app message " + (ref as Ref.ObjectRef<*>).element + ")"
        4 -> "Failed to execute automation: " + (ref as ScheduleExecution).schedule.identifier
        5 -> {
            val payloads = (ref as AutomationPayloads).payloads
            val result = ArrayList<Any?>(payloads.size)
            for (actionEntry in payloads) {
                // Each payload entry adds one "source: name" string, and a missing info prints
                // null for both parts, giving "null: null".
                result.add("${actionEntry.value.info?.source}: ${actionEntry.value.info?.name}")
            }
            "Received automation payloads: $result"
        }
        6 -> "Creating channel with payload: " + (ref as ChannelPayload)
        // Every caseIndex above 7 builds a new SearchHistoryStore around ref.
        7 -> AnalyticsReporter(ref as AnalyticsService)
        else -> SearchHistoryStore(ref as ValroLioApp)
    }
}
