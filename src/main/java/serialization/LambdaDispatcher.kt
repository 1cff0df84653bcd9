/*
 * Acts as one function object whose body is chosen by arity, casting both the input and the
 * captured value to the types that branch expects. Some branches return a value (a support
 * instance, a list of schedule rows, a mapped home stream, or a grouped result); the others only
 * cause side effects and fall through to return Unit. Pairing an arity with the wrong argument or
 * captured type fails with ClassCastException at the cast.
 */
package serialization

import android.content.Context
import app.actions2.ConsumerAdapter
import app.actions2.SharedFunctionAdapter
import app.banner.BannerStepHandler
import app.adapters.CallbackAdapter
import config.ProviderConfig
import app.consent2.ConsentStatusProvider
import content.Link
import content.Tag
import search.criteria.SearchCriteria
import handlers.ConsentChangeHandler
import search.history.LastSearchStore
import home.HomeEvent
import features.home.viewmodels.HomeViewModel
import app.ioc.ServiceResolver
import app.listing.detail.ListingDetailViewModel
import app.listing.detail.ListingFetchAction
import mappers.ListingMapper
import app.rest.HttpResponse
import state.Detail
import state.Event
import state.Note
import state.Row
import state.StateHolder
import summary.Groups
import support.SupportFactory
import transforms.TransformAdapter
import com.google.android.gms.internal.measurement.l2_2

/**
 * Runs one of several lambda bodies, selected by [arity], on the [captured] value.
 */
class LambdaDispatcher(val arity: Int, val captured: Any?) :
    (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (arity) {
            0 -> {
                val builder = obj as Jh.a_2
                (captured as ObjectSerializer<*>)
                // Assigns an empty list to the builder's b; the captured serializer is only cast,
                // not used further.
                builder.b = emptyList()
            }
            1 -> {
                val context = obj as Context
                val config = captured as ProviderConfig
                // Returns the instance built from the context and the captured config's endpoint
                // and API key.
                return SupportFactory.create(context, config.endpoint, config.apiKey)
            }
            2 -> {
                val response = obj as HttpResponse
                // Posts a ListingFetchAction carrying the captured view model and the response
                // through the shared ServiceResolver, then falls through to return Unit.
                ServiceResolver.getInstance().dispatch(ListingFetchAction(0, captured as ListingDetailViewModel, response))
            }
            3 -> {
                val signal = obj as qf.c_2
                val consent = captured as ConsentStatusProvider
                val disposables = consent.disposables
                disposables.d()
                val updates = consent.storage.observe().i(pf.a_2.a())
                // The observer wraps a ConsentChangeHandler bound to the same provider. It is
                // passed to the updates stream and also registered with the provider's
                // disposables, after d() has been called on them.
                val observer = wf.j_2(CallbackAdapter(5, ConsentChangeHandler(4, consent)), uf.a_2.e)
                updates.c(observer)
                disposables.b(observer)
            }
            4 -> {
                (captured as me.s_2)
                val connection = obj as r2.a_2
                val statement =
                    connection.U0("""SELECT * FROM schedules""")
                // Column indices are resolved by name once, before the row loop, so each row read
                // reuses them.
                try {
                    val scheduleIdCol = l2_2.l(statement, "scheduleId")
                    val groupCol = l2_2.l(statement, "group")
                    val executionCountCol = l2_2.l(statement, "executionCount")
                    val preparedScheduleInfoCol = l2_2.l(statement, "preparedScheduleInfo")
                    val scheduleCol = l2_2.l(statement, "schedule")
                    val scheduleStateCol = l2_2.l(statement, "scheduleState")
                    val scheduleStateChangeDateCol =
                        l2_2.l(statement, "scheduleStateChangeDate")
                    val triggerInfoCol = l2_2.l(statement, "triggerInfo")
                    val triggerSessionIdCol = l2_2.l(statement, "triggerSessionId")
                    val associatedDataCol = l2_2.l(statement, "associatedData")
                    val _tmpResult = mutableListOf<me.R0_2>()
                    // Builds one row object per result row; an empty table yields an empty list.
                    while (statement.Q0()) {
                        val _item: me.R0_2
                        val _tmpScheduleId: String
                        _tmpScheduleId = statement.i0(scheduleIdCol)
                        // Each nullable column follows the same pattern: when T() reports true for
                        // the column, the value is null; otherwise the string is read.
                        val _tmpGroup: String?
                        if (statement.T(groupCol)) {
                            _tmpGroup = null
                        } else {
                            _tmpGroup = statement.i0(groupCol)
                        }
                        val _tmpExecutionCount: Int
                        // Narrows the column's integer value to Int, so values outside the Int
                        // range wrap.
                        _tmpExecutionCount = statement.I(executionCountCol).toInt()
                        val _tmpPreparedScheduleInfo: Xe.h_2?
                        val _tmp: String?
                        if (statement.T(preparedScheduleInfoCol)) {
                            _tmp = null
                        } else {
                            _tmp = statement.i0(preparedScheduleInfoCol)
                        }
                        _tmpPreparedScheduleInfo = Xe.g_2.a(_tmp)
                        val _tmpSchedule: Xe.h_2
                        val _tmp_1: String?
                        if (statement.T(scheduleCol)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.i0(scheduleCol)
                        }
                        // The schedule column is the only JSON column that must parse to non-null;
                        // a null result throws IllegalStateException and aborts the whole read.
                        _tmpSchedule = Xe.g_2.a(_tmp_1)
                            ?: error("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                        val _tmpScheduleState: String
                        _tmpScheduleState = statement.i0(scheduleStateCol)
                        val _tmpScheduleStateChangeDate: Long
                        _tmpScheduleStateChangeDate = statement.I(scheduleStateChangeDateCol)
                        val _tmpTriggerInfo: Xe.h_2?
                        val _tmp_3: String?
                        if (statement.T(triggerInfoCol)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.i0(triggerInfoCol)
                        }
                        _tmpTriggerInfo = Xe.g_2.a(_tmp_3)
                        val _tmpTriggerSessionId: String?
                        if (statement.T(triggerSessionIdCol)) {
                            _tmpTriggerSessionId = null
                        } else {
                            _tmpTriggerSessionId = statement.i0(triggerSessionIdCol)
                        }
                        val _tmpAssociatedData: Xe.h_2?
                        val _tmp_4: String?
                        if (statement.T(associatedDataCol)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = statement.i0(associatedDataCol)
                        }
                        _tmpAssociatedData = Xe.g_2.a(_tmp_4)
                        _item =
                            me.R0_2(
                                _tmpScheduleId,
                                _tmpGroup,
                                _tmpExecutionCount,
                                _tmpPreparedScheduleInfo,
                                _tmpSchedule,
                                _tmpScheduleState,
                                _tmpScheduleStateChangeDate,
                                _tmpTriggerInfo,
                                _tmpTriggerSessionId,
                                _tmpAssociatedData,
                            )
                        _tmpResult.add(_item)
                    }
                    return _tmpResult
                } finally {
                    // Runs on both normal return and any exception, including the non-null
                    // schedule check, so the statement is always closed.
                    statement.close()
                }
            }
            // Deletes the stored last-search file from the store's context; the criteria value is
            // not used, and the branch returns Unit.
            5 -> {
                val criteria = obj as SearchCriteria
                (captured as LastSearchStore).context.deleteFile("li.search.last.json")
            }
            // Builds the home stream from the search use case: cards from the repository, mapped
            // with cardMapper and backed by cardsFallback, and user POIs from userPoiRepository,
            // backed by userPoisFallback.
            6 -> {
                obj as HomeEvent
                val viewModel = captured as HomeViewModel
                val useCase = viewModel.searchUseCase
                val cards = useCase.repository.source.observe()
                val subscribeScheduler = Kf.a_2.b
                val subscribed = cards.b(subscribeScheduler)
                val observeScheduler = Kf.a_2.c
                val scheduled = subscribed.e(observeScheduler).b(subscribeScheduler)
                val mappedCards = yf.c_2(scheduled, useCase.cardMapper).a(useCase.cardsFallback)
                val cardsSource = Bf.p_2(mappedCards)
                val userPois = useCase.userPoiRepository.source.observeAll()
                    .e(observeScheduler).b(subscribeScheduler).a(useCase.userPoisFallback)
                // The two sources are merged through SharedFunctionAdapter bound to the use case,
                // passed through a BannerStepHandler step, and finally mapped with ListingMapper.
                val combined = of.l_2.e(cardsSource, Bf.p_2(userPois), SharedFunctionAdapter(7, useCase))
                val switched = combined.m(ConsumerAdapter(5, BannerStepHandler(6, useCase)))
                return Bf.w_2(switched, TransformAdapter(10, ListingMapper(2)))
            }
            else -> {
                val id = obj as String
                val state = captured as StateHolder
                val anchored = state.anchor()
                // Without an anchor, every field of the result is null.
                return if (anchored == null) {
                    Groups.Result(null, null, null, null)
                } else {
                    val widths: List<Event> = state.entries().map { it.event }
                    // Only the anchor's own id collects data; any other id returns the all-null
                    // result. A match with no data returns empty lists, which distinguishes it
                    // from a non-match.
                    if (id == anchored.id) {
                        val tags: ArrayList<Tag> = arrayListOf()
                        val links: ArrayList<Link> = arrayListOf()
                        val notes: ArrayList<Note> = arrayListOf()
                        val entries: ArrayList<Row> = arrayListOf()
                        // Collects events after the anchor until an end or a marker with another key.
                        var pending: String? = null
                        // Walks the whole event list from its start. Example with anchor key "a"
                        // and matchesAnyKey false: [Marker a, Batch(tags=[t1]), Marker a,
                        // Group(1,2), Marker b] collects tags [t1] and one Range(1,2) entry, then
                        // stops at Marker b.
                        loop@ for (event in widths) {
                            when (event) {
                                is Event.End -> {
                                    break@loop
                                }
                                is Event.Marker ->
                                    if ((anchored.matchesAnyKey || anchored.key == event.key) &&
                                        (pending == null || pending == event.key)
                                    ) {
                                        // The first accepted marker fixes pending, so even with
                                        // matchesAnyKey every later marker must carry that same
                                        // key.
                                        pending = event.key
                                    } else break@loop
                                is Event.Batch -> {
                                    // Null tag, link or note lists in a batch are skipped rather
                                    // than treated as an error.
                                    event.tags?.also { tags.addAll(it) }
                                    event.links?.also { links.addAll(it) }
                                    event.notes?.also { notes.addAll(it) }
                                }
                                is Event.Group ->
                                    entries.add(
                                        Row.Entry(Detail.Range(Detail.Range.Bounds.Value(event.first, event.second)))
                                    )
                                is Event.Item ->
                                    entries.add(
                                        Row.Entry(Detail.Point(Detail.Point.Bounds.Value(event.first, event.second)))
                                    )
                                is Event.Single -> entries.add(Row.Single(event.value, null))
                                is Event.Pair -> entries.add(Row.Pair(event.first, event.second))
                                else -> {}
                            }
                        }
                        // Returns the four collected lists, any of which may be empty.
                        Groups.Result(tags, links, notes, entries)
                    } else Groups.Result(null, null, null, null)
                }
            }
        }
        // Reached only by the arities that return no value of their own.
        return Unit
    }
}
