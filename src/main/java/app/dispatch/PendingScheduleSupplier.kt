/*
 * Supplies a value chosen by caseIndex, with ref cast per case. The cases produce log text about
 * schedules, a current state, the clipboard service or a new reporter. Case 3 builds a shared flow
 * from an updates source: it combines the source's primary and secondary updates, passes them
 * through a latest-value step and shares the result in the source's scope.
 */
package app.dispatch

import android.content.ClipboardManager
import app.automation.AutomationSchedule
import app.automation.ScrollStateHolder
import app.automation.engine.ScheduleInfo
import app.flow.CombinedFlow
import app.flow.WhileSubscribedStart
import app.flow.internal.LatestTransformFlow
import app.json.ReportingContext
import app.layout.StateProvider
import app.developer2.SwitchViewHolder
import app.storage.AnalyticsService
import app.updates.CombineStep
import app.updates.LatestStep
import app.updates.UpdatesSource
import core.OptInReporter
import kotlin.coroutines.EmptyCoroutineContext
import ke2.Ref
import kotlinx.coroutines.channels.BufferOverflow
import work.runtime.ColorConversions

class PendingScheduleSupplier(val caseIndex: Int, val ref: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> "Schedule " + (ref as AutomationSchedule).identifier + " part of experiment."
        1 -> (ref as StateProvider).currentState()
        2 -> {
            val manager = (ref as SwitchViewHolder).context.getSystemService(ClipboardManager::class.java)
            manager!!
        }
        3 -> {
            // Each invocation creates its own holder, which only this flow's LatestStep receives.
            val scope = Ref.ObjectRef<Any?>()
            val source = ref as UpdatesSource
            val downstream = CombineStep(3, null)
            val registry = source.primaryUpdates
            val combined = CombinedFlow(registry, source.secondaryUpdates, downstream)
            val downstreamFlow = LatestTransformFlow(
                LatestStep(null, source, scope),
                combined,
                EmptyCoroutineContext,
                -2,
                BufferOverflow.SUSPEND
            )
            ColorConversions.shareIn(downstreamFlow, source.scope, WhileSubscribedStart(100L), 1)
        }
        4 -> "Processing next pending schedule for execution: " + (ref as ScrollStateHolder.Entry).schedule
        5 -> "Additional audience check failed " + (ref as ScheduleInfo).scheduleId
        6 -> "Failed to parse a schedule from " + (ref as ReportingContext)
        else -> OptInReporter(ref as AnalyticsService)
    }
}
