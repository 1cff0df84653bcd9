/*
 * Dispatches on the constructor's kind to one of six unrelated single-argument conversions, each
 * casting its argument to the type it expects and throwing ClassCastException otherwise. Kind 0
 * rebuilds a LocaleKeyList from saved entries, kind 1 forwards a CustomEvent to an event feed, and
 * kind 2 reports an error message. Kind 3 reads matching workspec rows into WorkSpec objects, kind
 * 4 indents a dump entry, and any other kind tests a string for non-blank content. Apart from the
 * kind fixed at construction, no state is kept between calls.
 */
package app.mappers

import analytics.CustomEvent
import analytics.EventFeed
import androidx.work.Data
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.work.foreground.WorkSpec
import app.work.foreground.WorkTypeConverters
import com.google.android.gms.internal.measurement.l2_2
import com.urbanairship.Airship
import diagnostics.ErrorReporter
import dump.DumpEntry
import locale.LocaleKey
import locale.LocaleKeyList
import android.net.NetworkRequest
import work.BackoffPolicy
import work.Constraints
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkState

/**
 * kind selects the branch on every call; values other than 0 to 4, negatives included, all fall
 * through to the string check, so a wrong kind changes behaviour instead of failing.
 */
class DispatchLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The list cast is unchecked, so element types are only checked when each element
                // is restored.
                p1 as List<Any?>
                // Each saved entry is restored through the locale saver; missing entries fail
                return LocaleKeyList(p1.map { item ->
                    (if (item == false || item == null) {
                        null
                    } else {
                        (ListingsHeaderBinding.localeSaver.restore as (Any) -> LocaleKey?).invoke(item)
                    })!!
                })
            }
            1 -> {
                p1 as CustomEvent
                // Airship.c() supplies the object whose canRecord gate and eventFeed are used
                // below.
                val analytics = Airship.c()
                // When canRecord rejects the event nothing is emitted, yet Unit is still returned,
                // so a caller cannot tell a dropped event from a recorded one.
                if (analytics.canRecord(p1)) {
                    val json = p1.toJsonValue()
                    val value = p1.eventValue
                    // A missing event value stays null instead of becoming zero; a value such as
                    // 12 becomes 12.0.
                    val amount = value?.toDouble()
                    val type = p1.eventType
                    // The feed entry carries the event type, its JSON form and the numeric amount
                    // computed above.
                    analytics.eventFeed.emit(EventFeed.Entry.Recorded(type, json, amount))
                }
                return Unit
            }
            2 -> {
                p1 as Throwable
                // The message goes through toString, so a throwable without a message is reported
                // as the text null.
                ErrorReporter.report("InAppReviewLauncher", p1.message.toString())
                return Unit
            }
            3 -> {
                p1 as SQLiteConnection
                // Selects rows with state 0, schedule_requested_at equal to -1 and a non-empty
                // content_uri_triggers blob, oldest last_enqueue_time first; no parameters are
                // bound.
                val _sql: String = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time"
                val _stmt: SQLiteStatement = p1.prepare(_sql)
                // All reads sit inside this try, so the finally clause closes the statement
                // whether the loop completes, returns or throws.
                try {
                    // These name-based values are taken once, before any row is stepped, and then
                    // reused by every getter in the loop.
                    val _columnIndexOfId: Int = l2_2.l(_stmt, "id")
                    val _columnIndexOfState: Int = l2_2.l(_stmt, "state")
                    val _columnIndexOfWorkerClassName: Int = l2_2.l(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName: Int = l2_2.l(_stmt, "input_merger_class_name")
                    val _columnIndexOfInput: Int = l2_2.l(_stmt, "input")
                    val _columnIndexOfOutput: Int = l2_2.l(_stmt, "output")
                    val _columnIndexOfInitialDelay: Int = l2_2.l(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration: Int = l2_2.l(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration: Int = l2_2.l(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount: Int = l2_2.l(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy: Int = l2_2.l(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration: Int = l2_2.l(_stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime: Int = l2_2.l(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration: Int = l2_2.l(_stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt: Int = l2_2.l(_stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground: Int = l2_2.l(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy: Int = l2_2.l(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount: Int = l2_2.l(_stmt, "period_count")
                    val _columnIndexOfGeneration: Int = l2_2.l(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride: Int = l2_2.l(_stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = l2_2.l(_stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason: Int = l2_2.l(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag: Int = l2_2.l(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions: Int = l2_2.l(_stmt, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType: Int = l2_2.l(_stmt, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest: Int = l2_2.l(_stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging: Int = l2_2.l(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle: Int = l2_2.l(_stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow: Int = l2_2.l(_stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow: Int = l2_2.l(_stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay: Int = l2_2.l(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay: Int = l2_2.l(_stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers: Int = l2_2.l(_stmt, "content_uri_triggers")
                    val _result: MutableList<WorkSpec> = mutableListOf<WorkSpec>()
                    // step moves to the next row and returns false after the last one, so a query
                    // with no matches returns an empty list.
                    while (_stmt.step()) {
                        val _item: WorkSpec
                        val _tmpId: String
                        // id and both class names are assigned to non-null String variables,
                        // unlike trace_tag further down, which is checked for NULL first.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpState: WorkState
                        // The stored number is narrowed with toInt before the converter maps it to
                        // a WorkState; a value outside Int range would lose its upper bits first.
                        _tmpState = WorkTypeConverters.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp: ByteArray
                        // Input and output are stored as blobs and rebuilt with
                        // Data.fromByteArray.
                        _tmp = _stmt.getBlob(_columnIndexOfInput)
                        _tmpInput = Data.fromByteArray(_tmp)
                        val _tmpOutput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = _stmt.getBlob(_columnIndexOfOutput)
                        _tmpOutput = Data.fromByteArray(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpConstraints: Constraints
                        val _tmpRequiredNetworkRequest: NetworkRequest
                        val _tmpRequiredNetworkType: NetworkType
                        // Network type and request are decoded first because the Constraints
                        // constructor below takes them as its first two arguments.
                        _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
                        val _tmpRequiresCharging: Boolean
                        // Flags are stored as integers, and any non-zero value reads as true: 1
                        // gives true and 0 gives false. The next three flags follow the same rule.
                        _tmpRequiresCharging = _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmp_2: ByteArray
                        _tmp_2 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                        // The trigger set is decoded from the content_uri_triggers blob, which the
                        // query already requires to be non-empty.
                        val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_2)
                        // Arguments are positional: network request, network type, the four flags,
                        // the two trigger delays, then the triggers. Swapping two values of the
                        // same type, such as two of the booleans, would compile but mix up the
                        // fields.
                        _tmpConstraints = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // run_in_foreground is passed to WorkSpec as expedited below.
                        _tmpRunInForeground = _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        // Like state and backoff policy, the out-of-quota policy is stored as an
                        // integer and mapped by its converter after narrowing with toInt.
                        _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        // trace_tag may be NULL, so isNull is checked before getText and the tag
                        // stays null in that case.
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                        }
                        // This flag has three states: NULL gives null, 0 gives false and any other
                        // number, such as 1, gives true.
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = _tmp_3?.let { it != 0 }
                        // Named arguments tie each decoded value to its WorkSpec property, so the
                        // order of these lines does not matter.
                        _item = WorkSpec(
                            id = _tmpId,
                            state = _tmpState,
                            workerClassName = _tmpWorkerClassName,
                            inputMergerClassName = _tmpInputMergerClassName,
                            input = _tmpInput,
                            output = _tmpOutput,
                            initialDelay = _tmpInitialDelay,
                            intervalDuration = _tmpIntervalDuration,
                            flexDuration = _tmpFlexDuration,
                            constraints = _tmpConstraints,
                            runAttemptCount = _tmpRunAttemptCount,
                            backoffPolicy = _tmpBackoffPolicy,
                            backoffDelayDuration = _tmpBackoffDelayDuration,
                            lastEnqueueTime = _tmpLastEnqueueTime,
                            minimumRetentionDuration = _tmpMinimumRetentionDuration,
                            scheduleRequestedAt = _tmpScheduleRequestedAt,
                            expedited = _tmpRunInForeground,
                            outOfQuotaPolicy = _tmpOutOfQuotaPolicy,
                            periodCount = _tmpPeriodCount,
                            generation = _tmpGeneration,
                            nextScheduleTimeOverride = _tmpNextScheduleTimeOverride,
                            nextScheduleTimeOverrideGeneration = _tmpNextScheduleTimeOverrideGeneration,
                            stopReason = _tmpStopReason,
                            traceTag = _tmpTraceTag,
                            backoffOnSystemInterruptions = _tmpBackoffOnSystemInterruptions
                        )
                        // Rows are appended in query order, so the list stays sorted by
                        // last_enqueue_time.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The finally block runs after the return value is fully built, so closing the
                    // statement does not affect the returned list.
                    _stmt.close()
                }
            }
            4 -> {
                p1 as DumpEntry
                // Only two tab characters are prepended; the entry's text is otherwise returned
                // unchanged.
                return "\t\t" + (p1.text)
            }
            else -> {
                p1 as String
                // True only when the string has a non-whitespace character; an empty string and a
                // string of spaces both give false.
                return !p1.isBlank()
            }
        }
    }

}
