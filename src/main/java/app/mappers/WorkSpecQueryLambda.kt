/*
 * Dispatches on the constructor's kind to one of six single-argument operations that share no
 * state. Kind 0 rebuilds a LineSpacingStyle from the three-element list that AttributeEditLambda's
 * kind 0 writes. Kind 1 reads up to 200 workspec rows with state 0 into WorkSpec objects, kinds 2
 * and 3 log a throwable's message under different tags, kind 4 dismisses a dialog, and any other
 * kind reports whether a view can be clicked. Each branch casts its argument first, so a wrong
 * type throws ClassCastException.
 */
package app.mappers

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.work.Data
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.listing.ui.RefineSearchViewModel
import app.work.foreground.WorkSpec
import app.work.foreground.WorkTypeConverters
import com.google.android.gms.internal.measurement.l2_2
import logging.AppLogger
import android.net.NetworkRequest
import style.LineSpacingStyle
import work.BackoffPolicy
import work.Constraints
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkState

/**
 * kind is fixed per instance; any value not matched below, negatives included, reaches the View
 * check.
 */
class WorkSpecQueryLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as List<Any?>
                // Positions follow the saved order: alignment at 0, trim at 1, mode at 2. A list
                // shorter than three throws IndexOutOfBoundsException, and a null element fails
                // its !! check.
                val alignment = (p1[0] as LineSpacingStyle.Alignment?)!!
                val trim = (p1[1] as LineSpacingStyle.Trim?)!!
                // The saved mode must be present but is not used for restoring
                (p1[2] as LineSpacingStyle.Mode?)!!
                // The constructor takes trim before alignment, the reverse of the list order, and
                // reads only topRatio from the alignment entry.
                return LineSpacingStyle(trim.value, alignment.topRatio)
            }
            1 -> {
                p1 as SQLiteConnection
                // LIMIT is a parameter, so the cap is bound below instead of written into the SQL;
                // rows come oldest last_enqueue_time first.
                val _sql: String = "SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?"
                val _stmt: SQLiteStatement = p1.prepare(_sql)
                // All reads sit inside this try, so the statement is closed in finally even if a
                // getter or converter throws.
                try {
                    // Binds the first parameter, which is 1-based, to 200. With more matching
                    // rows, only the 200 with the earliest last_enqueue_time are returned.
                    _stmt.bindLong(1, 200)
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
                    val _columnIndexOfNextScheduleTimeOverride: Int = l2_2.l(_stmt,
                        "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration: Int =
                        l2_2.l(_stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason: Int = l2_2.l(_stmt, "stop_reason")
                    val _columnIndexOfTraceTag: Int = l2_2.l(_stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions: Int = l2_2.l(_stmt,
                        "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType: Int = l2_2.l(_stmt,
                        "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest: Int =
                        l2_2.l(_stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging: Int = l2_2.l(_stmt,
                        "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle: Int = l2_2.l(_stmt,
                        "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow: Int = l2_2.l(_stmt,
                        "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow: Int = l2_2.l(_stmt,
                        "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay: Int =
                        l2_2.l(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay: Int = l2_2.l(_stmt,
                        "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers: Int = l2_2.l(_stmt,
                        "content_uri_triggers")
                    val _result: MutableList<WorkSpec> = mutableListOf()
                    // Each step moves to the next row; when no row matches, the loop never runs
                    // and an empty list is returned.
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
                        val _tmp_2: Int
                        // Flags are stored as integers compared against zero: 1 gives true and 0
                        // gives false. The other three requirement flags follow the same pattern.
                        _tmp_2 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_2 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_3 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_4 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_5 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmp_6: ByteArray
                        _tmp_6 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                        // The trigger blob may be empty here, since this query, unlike the one in
                        // DispatchLambda, does not filter on content_uri_triggers.
                        val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_6)
                        // Arguments are positional: network request, network type, the four flags,
                        // the two trigger delays, then the triggers. Swapping two values of the
                        // same type would compile but mix up the fields.
                        _tmpConstraints = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType,
                            _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow,
                            _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay,
                            _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        val _tmpRunAttemptCount: Int
                        _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        // Backoff and out-of-quota policies are stored as integers and mapped by
                        // their converters after narrowing with toInt.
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
                        val _tmp_7: Int
                        // run_in_foreground is passed to WorkSpec as expedited below.
                        _tmp_7 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
                        _tmpRunInForeground = _tmp_7 != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        // Like the generation above, this column is read as a Long and narrowed to
                        // Int.
                        _tmpNextScheduleTimeOverrideGeneration =
                            _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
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
                        val _tmp_8: Int?
                        if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        _tmpBackoffOnSystemInterruptions = _tmp_8?.let { it != 0 }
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
                    // The finally block runs after the list is fully built, so closing the
                    // statement does not affect the returned value.
                    _stmt.close()
                }
            }
            2 -> {
                p1 as Throwable
                // Logs under AppLogger's simple class name; a throwable without a message logs the
                // text null.
                Log.e(AppLogger::class.simpleName, p1.message.toString())
                return Unit
            }
            3 -> {
                p1 as Throwable
                // Same logging as above, but tagged with RefineSearchViewModel's simple class
                // name.
                Log.e(RefineSearchViewModel::class.simpleName, p1.message.toString())
                return Unit
            }
            4 -> {
                p1 as DialogInterface
                // Dismisses the dialog it receives; the result is always Unit.
                p1.dismiss()
                return Unit
            }
            else -> {
                p1 as View
                // A view counts only when it is both clickable and enabled, so a clickable but
                // disabled view gives false.
                return p1.isClickable && p1.isEnabled
            }
        }
    }

}
