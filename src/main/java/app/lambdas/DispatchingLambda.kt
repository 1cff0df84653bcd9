/*
 * Implements a one-argument function whose work is chosen by the integer kind fixed at
 * construction, with target holding the object that branch needs. Each call casts both the
 * argument and target to the types its branch expects, so a mismatched pair fails only when
 * invoked. The branches do the following: update or create a cached text layout and invalidate its
 * node; resolve a header item; check Airship takeoff state; return a serializer; combine per-ad
 * loads into one deferred search result; add descriptor elements; forward an event string; or read
 * every schedule row with its triggers in two passes over one prepared statement. Any other kind
 * forwards a DialogInterface to target when target is a function.
 */
package app.lambdas

import app.mappers.TextChange
import app.mappers.DispatchFunction
import app.headers.ListingsHeaderBinding
import app.headers.HeaderItem
import app.airship.AutopilotLauncher
import app.airship.TakeOffState
import kotlinx.serialization.ContextualSerializer
import app.search.SearchAdLoader
import app.search.SearchAdStep
import app.search.SearchAdCombiner
import app.search.model.SearchAdResultModel
import app.ads.model.RealEstateAd
import app.ads.model.SearchAd
import app.ads.model.SearchAdType
import app.ads.data.AdRepository
import app.mapping.AdResponseMapper
import app.schedulers.SchedulerProvider
import app.reactive.Deferred
import app.dispatch.MappingFunction
import app.dispatch.ZipFunction
import app.handlers.ErrorHandler
import app.ads3.SearchAdTemplateMapper
import app.serialization.DescriptorBuilder
import app.results.CancelCallbackSerializer
import app.results.FailureSerializer
import app.results.ResultSerializer
import app.events.AdEventSource
import app.automation.DefaultScheduleDao_Impl
import app.automation.ScheduleEntity
import app.automation.FullSchedule
import app.sqlite.SqlConnection
import app.collection.IndexedMap
import app.json.JsonText
import app.json.JsonObjectMap
import app.json.JsonConverters
import app.converters.StringListConverter
import app.state.ComposeUtils
import app.state.StateNotifier
import com.google.android.gms.internal.measurement.l2_2
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import android.content.DialogInterface

/**
 * kind selects the branch in invoke and target is cast differently per branch; only the fallback
 * branch tolerates a null target, and every other branch throws on null because of its non-null
 * cast.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    /**
     * Depending on kind, returns true, the resolved header value, the serializer, a Deferred, or
     * the list of schedules; branches that act only by side effect return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val value = p1 as TextChange
            val obj = target as androidx.compose.foundation.text.modifiers.b_2
            val cache = obj.B
            // An existing layout holder is updated in place, while a missing one is built fresh in
            // the else branch.
            if (cache != null) {
                // Equal text skips every update here, but the node is still invalidated after the
                // if.
                if (value != cache.b) {
                    cache.b = value
                    val it = cache.d
                    if (it != null) {
                        val style = obj.p
                        val fontResolver = obj.q
                        val overflow = obj.s
                        val softWrap = obj.t
                        val maxLines = obj.u
                        val minLines = obj.v
                        val placeholders = emptyList<Nothing>()
                        it.text = value
                        // This comparison runs before it.style is overwritten, so it tests the new
                        // style against the one the cached layout was built with.
                        val sameLayoutAffectingAttributes = style.hasSameLayoutAffectingAttributes(it.style)
                        it.style = style
                        if (!sameLayoutAffectingAttributes) {
                            // A style change that affects layout shifts the invalidation bits by
                            // two and drops both cached intrinsics and cached layout.
                            it.invalidationBits = it.invalidationBits shl 2
                            it.cachedIntrinsics = null
                            it.cachedLayout = null
                        }
                        it.fontResolver = fontResolver
                        it.overflow = overflow
                        it.softWrap = softWrap
                        it.maxLines = maxLines
                        it.minLines = minLines
                        it.placeholders = placeholders
                        // Whether or not the style matched, the bits are shifted again and ORed
                        // with 2, and both caches are cleared, so any text change forces a new
                        // measurement.
                        it.invalidationBits = it.invalidationBits shl 2 or 2L
                        it.cachedIntrinsics = null
                        it.cachedLayout = null
                    }
                }
            } else {
                // With no cache, a new holder is built from the node's current settings with an
                // empty placeholder list.
                val form = androidx.compose.foundation.text.modifiers.b_2.a_2(obj.o, value)
                val text = TextLayoutCache(
                    value,
                    obj.p,
                    obj.q,
                    obj.s,
                    obj.t,
                    obj.u,
                    obj.v,
                    emptyList(),
                )
                // The density is set on the new layout before the holder is stored back on the
                // node.
                text.setDensity(obj.h1().j)
                form.d = text
                obj.B = form
            }
            // Semantics, layout and draw are invalidated on both paths, even when the text was
            // equal, and the branch then reports true.
            ComposeUtils.requireNode(obj).invalidateSemantics()
            ComposeUtils.requireNode(obj).invalidateLayout()
            StateNotifier.invalidateDraw(obj)
            true
        }
        // Passes the header item's value to the binding's delegate and returns whatever that
        // delegate resolves.
        1 -> (target as ListingsHeaderBinding).delegate.resolve((p1 as HeaderItem).value)
        2 -> {
            p1 as Airship
            // The takeoff state is checked only when an autopilot is set: TAKEOFF_NOT_CALLED
            // throws IllegalStateException, and any other state just logs readiness.
            if ((target as AutopilotLauncher).autopilot != null) {
                val state = Airship.i()
                val state1 = TakeOffState.TAKEOFF_NOT_CALLED
                if (state == state1) {
                    throw IllegalStateException("Takeoff not called!")
                } else {
                    UALog.d("Airship ready!")
                }
            }
            Unit
        }
        // Ignores the argument and returns target itself as a ContextualSerializer.
        3 -> target as ContextualSerializer
        4 -> {
            // Splits the input by type into all RealEstateAd items, the first MASTHEAD SearchAd
            // (null if there is none) and every INTER_CLASSIFIED SearchAd; items of other types
            // are dropped.
            val items = p1 as List<*>
            val searchQuery = target as SearchAdLoader
            val realEstateAds = items.filterIsInstance<RealEstateAd>()
            val searchAd = items.filterIsInstance<SearchAd>().firstOrNull { it.type == SearchAdType.MASTHEAD }
            val interClassifiedModel = items.filterIsInstance<SearchAd>().filter { it.type == SearchAdType.INTER_CLASSIFIED }
            val searchAdTemplatedObservables = mutableListOf<Deferred<*>>()
            var templateId = 0
            // Builds one deferred load per real-estate ad and adds each to the list in the same
            // order as the ads. For example, three ads give three entries.
            while (templateId < realEstateAds.size) {
                val realEstateAd = realEstateAds[templateId]
                // Each load runs on the background scheduler and delivers on the foreground one.
                // It is then mapped through the loader's response mapper and a SearchAdStep, and
                // finally passed through an error handler and a fallback to
                // SearchAdTemplateMapper.fallback.
                val model = ((searchQuery.adRepository as AdRepository).load(realEstateAd))
                    .runOn(SchedulerProvider.background)
                    .deliverOn(SchedulerProvider.foreground)
                    .map(searchQuery.mapper as AdResponseMapper)
                    .map(MappingFunction(2, SearchAdStep(0)))
                    .onError(ErrorHandler(3, DispatchFunction(2)))
                    .fallbackTo(SearchAdTemplateMapper.fallback)
                searchAdTemplatedObservables.add(model)
                templateId += 1
            }
            // With at least one ad, all loads are zipped and combined with the masthead and
            // inter-classified ads. With none, no zip is made and an immediate model with an empty
            // list is returned.
            if (searchAdTemplatedObservables.isNotEmpty()) {
                val searchAdResults = Deferred.zip(
                    searchAdTemplatedObservables,
                    ZipFunction(1, SearchAdCombiner(searchAd, interClassifiedModel)),
                )
                searchAdResults
            } else {
                Deferred.just(SearchAdResultModel(searchAd, interClassifiedModel, listOf()))
            }
        }
        5 -> {
            // Adds three named elements in the order cancelCallback, failure, success; only the
            // success element's descriptor depends on target.
            val obj = p1 as DescriptorBuilder
            DescriptorBuilder.addElement(obj, "cancelCallback", CancelCallbackSerializer.instance.descriptor)
            DescriptorBuilder.addElement(obj, "failure", FailureSerializer.descriptor)
            DescriptorBuilder.addElement(obj, "success", (target as ResultSerializer).successSerializer.descriptor())
            Unit
        }
        // Hands the string argument to the event source and returns Unit.
        6 -> {
            (target as AdEventSource).handle(p1 as String)
            Unit
        }
        7 -> {
            // Reads every row of the schedules table and pairs each with its triggers. The
            // statement is closed in finally, even when mapping a row throws.
            val dao = target as DefaultScheduleDao_Impl
            val connection = p1 as SqlConnection
            val statement = connection.prepare("SELECT * FROM schedules")
            try {
                val idIndex = l2_2.l(statement, "id")
                val scheduleIdIndex = l2_2.l(statement, "scheduleId")
                val groupIndex = l2_2.l(statement, "group")
                val metadataIndex = l2_2.l(statement, "metadata")
                val limitIndex = l2_2.l(statement, "limit")
                val priorityIndex = l2_2.l(statement, "priority")
                val triggeredTimeIndex = l2_2.l(statement, "triggeredTime")
                val scheduleStartIndex = l2_2.l(statement, "scheduleStart")
                val scheduleEndIndex = l2_2.l(statement, "scheduleEnd")
                val editGracePeriodIndex = l2_2.l(statement, "editGracePeriod")
                val intervalIndex = l2_2.l(statement, "interval")
                val scheduleTypeIndex = l2_2.l(statement, "scheduleType")
                val dataIndex = l2_2.l(statement, "data")
                val countIndex = l2_2.l(statement, "count")
                val executionStateIndex = l2_2.l(statement, "executionState")
                val executionStateChangeDateIndex = l2_2.l(statement, "executionStateChangeDate")
                val triggerContextIndex = l2_2.l(statement, "triggerContext")
                val appStateIndex = l2_2.l(statement, "appState")
                val screensIndex = l2_2.l(statement, "screens")
                val secondsIndex = l2_2.l(statement, "seconds")
                val regionIdIndex = l2_2.l(statement, "regionId")
                val audienceIndex = l2_2.l(statement, "audience")
                val campaignsIndex = l2_2.l(statement, "campaigns")
                val reportingContextIndex = l2_2.l(statement, "reportingContext")
                val frequencyConstraintIdsIndex = l2_2.l(statement, "frequencyConstraintIds")
                val messageTypeIndex = l2_2.l(statement, "messageType")
                val bypassHoldoutGroupsIndex = l2_2.l(statement, "bypassHoldoutGroups")
                val newUserEvaluationDateIndex = l2_2.l(statement, "newUserEvaluationDate")
                val productIdIndex = l2_2.l(statement, "productId")
                // First pass: collect the schedule ids whose triggers are loaded into the map
                val triggersBySchedule = IndexedMap<String, ArrayList<Any>>()
                // A null scheduleId is skipped, and a repeated id keeps its first list, so each
                // distinct non-null id gets exactly one empty list.
                while (statement.step()) {
                    val scheduleId = if (statement.isNull(scheduleIdIndex)) null else statement.getText(scheduleIdIndex)
                    if (scheduleId != null && !triggersBySchedule.containsKey(scheduleId)) {
                        triggersBySchedule.put(scheduleId, ArrayList())
                    }
                }
                // The reset rewinds the statement so the second loop sees the same rows again;
                // fetchTriggers receives the map only after every id is registered.
                statement.reset()
                dao.fetchTriggers(connection, triggersBySchedule)
                val result = ArrayList<FullSchedule>()
                while (statement.step()) {
                    // A row whose columns are all null yields a null entity, but it still adds a
                    // FullSchedule to the result.
                    val entity: ScheduleEntity?
                    if (statement.isNull(idIndex) && statement.isNull(scheduleIdIndex) && statement.isNull(groupIndex) &&
                        statement.isNull(metadataIndex) && statement.isNull(limitIndex) && statement.isNull(priorityIndex) &&
                        statement.isNull(triggeredTimeIndex) && statement.isNull(scheduleStartIndex) &&
                        statement.isNull(scheduleEndIndex) && statement.isNull(editGracePeriodIndex) &&
                        statement.isNull(intervalIndex) && statement.isNull(scheduleTypeIndex) &&
                        statement.isNull(dataIndex) && statement.isNull(countIndex) &&
                        statement.isNull(executionStateIndex) && statement.isNull(executionStateChangeDateIndex) &&
                        statement.isNull(triggerContextIndex) && statement.isNull(appStateIndex) &&
                        statement.isNull(screensIndex) && statement.isNull(secondsIndex) &&
                        statement.isNull(regionIdIndex) && statement.isNull(audienceIndex) &&
                        statement.isNull(campaignsIndex) && statement.isNull(reportingContextIndex) &&
                        statement.isNull(frequencyConstraintIdsIndex) && statement.isNull(messageTypeIndex) &&
                        statement.isNull(bypassHoldoutGroupsIndex) && statement.isNull(newUserEvaluationDateIndex) &&
                        statement.isNull(productIdIndex)
                    ) {
                        entity = null
                    } else {
                        entity = ScheduleEntity()
                        // Integer columns are read as Long and narrowed with toInt, so a value
                        // beyond Int range wraps rather than failing.
                        entity.id = statement.getLong(idIndex).toInt()
                        entity.scheduleId = if (statement.isNull(scheduleIdIndex)) null else statement.getText(scheduleIdIndex)
                        entity.group = if (statement.isNull(groupIndex)) null else statement.getText(groupIndex)
                        val metadata = if (statement.isNull(metadataIndex)) null else statement.getText(metadataIndex)
                        // Null metadata stays null. Metadata that fails JSON parsing is logged and
                        // replaced by JsonObjectMap.EMPTY, so one bad row does not abort the whole
                        // read.
                        entity.metadata = if (metadata == null) {
                            null
                        } else {
                            try {
                                JsonText.parser.parse(metadata).asMap()
                            } catch (e: JsonException) {
                                UALog.e(e, "Unable to parse json value: " + metadata)
                                JsonObjectMap.EMPTY
                            }
                        }
                        entity.limit = statement.getLong(limitIndex).toInt()
                        entity.priority = statement.getLong(priorityIndex).toInt()
                        entity.triggeredTime = statement.getLong(triggeredTimeIndex)
                        entity.scheduleStart = statement.getLong(scheduleStartIndex)
                        entity.scheduleEnd = statement.getLong(scheduleEndIndex)
                        entity.editGracePeriod = statement.getLong(editGracePeriodIndex)
                        entity.interval = statement.getLong(intervalIndex)
                        entity.scheduleType = if (statement.isNull(scheduleTypeIndex)) null else statement.getText(scheduleTypeIndex)
                        entity.data = JsonConverters.fromString(if (statement.isNull(dataIndex)) null else statement.getText(dataIndex))
                        entity.count = statement.getLong(countIndex).toInt()
                        entity.executionState = statement.getLong(executionStateIndex).toInt()
                        entity.executionStateChangeDate = statement.getLong(executionStateChangeDateIndex)
                        entity.triggerContext = if (statement.isNull(triggerContextIndex)) null else statement.getText(triggerContextIndex)
                        entity.appState = statement.getLong(appStateIndex).toInt()
                        entity.screens = StringListConverter.fromJson(if (statement.isNull(screensIndex)) null else statement.getText(screensIndex))
                        entity.seconds = statement.getLong(secondsIndex)
                        entity.regionId = if (statement.isNull(regionIdIndex)) null else statement.getText(regionIdIndex)
                        entity.audience = if (statement.isNull(audienceIndex)) null else statement.getText(audienceIndex)
                        entity.campaigns = JsonConverters.fromString(if (statement.isNull(campaignsIndex)) null else statement.getText(campaignsIndex))
                        entity.reportingContext = JsonConverters.fromString(
                            if (statement.isNull(reportingContextIndex)) null else statement.getText(reportingContextIndex)
                        )
                        entity.frequencyConstraintIds = StringListConverter.fromJson(
                            if (statement.isNull(frequencyConstraintIdsIndex)) null else statement.getText(frequencyConstraintIdsIndex)
                        )
                        entity.messageType = if (statement.isNull(messageTypeIndex)) null else statement.getText(messageTypeIndex)
                        // The flag is stored as an integer, and any non-zero value reads as true;
                        // for example, 2 gives true and 0 gives false.
                        entity.bypassHoldoutGroups = statement.getLong(bypassHoldoutGroupsIndex).toInt() != 0
                        entity.newUserEvaluationDate = statement.getLong(newUserEvaluationDateIndex)
                        entity.productId = if (statement.isNull(productIdIndex)) null else statement.getText(productIdIndex)
                    }
                    // scheduleId is read again for the lookup, because getValue is keyed by ids
                    // that the first pass put into the map before fetchTriggers ran; a null id
                    // gets its own empty list.
                    val scheduleId = if (statement.isNull(scheduleIdIndex)) null else statement.getText(scheduleIdIndex)
                    val triggers: List<Any> = if (scheduleId != null) {
                        triggersBySchedule.getValue(scheduleId)
                    } else {
                        ArrayList()
                    }
                    val fullSchedule = FullSchedule(0)
                    fullSchedule.schedule = entity
                    fullSchedule.triggers = triggers
                    result.add(fullSchedule)
                }
                result
            } finally {
                statement.close()
            }
        }
        else -> {
            // Any unlisted kind casts the argument to DialogInterface and invokes target with it
            // when target is non-null; a null target makes this a no-op returning Unit.
            val dialogInterface = p1 as DialogInterface
            (target as ((Any?) -> Any?)?)?.invoke(dialogInterface)
            Unit
        }
    }
}
