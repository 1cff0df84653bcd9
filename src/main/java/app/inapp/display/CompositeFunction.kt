/*
 * Runs one of several unrelated callbacks, chosen by the integer id fixed at construction, and
 * casts both target and the single argument to the types that branch expects. The branches record
 * a user-dismissed resolution, build a stream that merges remote and cached pages, prune visit
 * sets held in prefs, resume a suspended display session, and update views and view models of
 * several screens. A mismatched id and target is only detected at the cast, as a
 * ClassCastException, when invoke runs. Every id not matched explicitly, including any id above 8,
 * falls through to the list-filter branch.
 */
package app.inapp.display

import android.view.ViewGroup
import app.ads.AdLoaded
import app.concurrent.UiExecutor
import app.data.ConsumerAdapter
import app.data.FilterAdapter
import app.detail.DetailFragment
import app.events.ResolutionEvent
import app.favorites.FavoriteViewModel
import app.feed.FeedLoader
import app.feed.PageFilter
import app.feed.PageHandler
import app.feed.PageHandlerAdapter
import app.feed.PageMerger
import app.handlers.HandlerAdapter
import app.http.HttpCall
import app.layout.PendingTask
import app.list.ListFragment
import app.listing.ListingState
import app.pages.PageResponse
import app.paging.PageRequest
import app.prefs.MutablePrefs
import app.profile.ProfileViewModel
import app.requests.RequestResult
import app.rx.Workers
import app.rx.functions.ArrayCombiner
import app.rx.single.FilteredSource
import app.rx.single.MappedSource
import app.rx.zip.ZipSource
import app.screens.ResultFragment
import app.search.SearchFragment
import app.session.DisplaySession
import app.state.StateCallback
import app.tracking.VisitTracker
import app.ui.UiCallback
import kotlin.coroutines.resume
import kotlin.time.Duration

/**
 * The id selects the branch in invoke and target is the object that branch acts on; both are fixed
 * for the life of the instance, so each instance behaves as one callback.
 */
internal class CompositeFunction(
        private val id: Int,
        private val target: Any
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                // The elapsed Duration is placed unchanged into the resolution event and is the
                // only data taken from the argument.
                val event = p1 as Duration
                val listener = (target as DisplayListener).analytics
                val constraintEvent = ResolutionEvent(
                    ResolutionEvent.Resolution(ResolutionEvent.Resolution.Kind.UserDismissed, event)
                )
                listener.recordEvent(constraintEvent, null)
                MessageBus.FINISHED
            }
            1 -> {
                // This branch ignores p1 and returns the assembled source chain rather than a
                // computed value.
                val target = target as FeedLoader

                val pageSize = target.settings.pageSize()
                val client = target.client
                val request = PageRequest(pageSize)
                // The remote page comes from an HttpCall created for a PageRequest sized by the
                // stored page-size setting, then parsed as PageResponse.
                val remotePage = (client.calls.create(
                        request,
                        HttpCall::class
                ) as HttpCall).parse(PageResponse::class)
                val cachedPage = target.store.dao.loadPages().runOn(Workers.io)
                val merger = PageMerger(0, target)
                // Remote is listed first and cached second, so ArrayCombiner hands them to
                // PageMerger in that order; results are then delivered on Workers.main, where the
                // filter and handler below apply.
                val combined = ZipSource(
                        arrayOf(remotePage, cachedPage),
                        ArrayCombiner(merger)
                ).deliverOn(Workers.main)
                val filter = PageFilter(0)
                val filtered = FilteredSource(combined, FilterAdapter(1, filter))
                val handler = PageHandler(0, target)
                MappedSource(filtered, PageHandlerAdapter(0, handler))
            }
            2 -> {
                val snapshot = p1 as MutablePrefs

                val seenSet = target as VisitTracker
                // Counts the keys whose set still contains the current period; the count is
                // written back under COUNT_KEY below.
                var kept = 0L
                for ((key, value) in snapshot.asMap()) {
                    // Only Set values are touched, so COUNT_KEY, which is stored as a Long, is
                    // skipped by this loop.
                    if (value is Set<*>) {
                        val currentMonth = seenSet.periodKey(System.currentTimeMillis())
                        if (value.contains(currentMonth)) {
                            // Example: a set holding the previous and the current period collapses
                            // to just the current one and counts 1; a set without the current
                            // period is removed entirely.
                            snapshot.set(
                                    key,
                                    setOf(currentMonth)
                            )
                            kept++
                        } else {
                            snapshot.remove(key)
                        }
                    }
                }

                // With no surviving sets the counter is removed instead of being stored as 0.
                if (kept == 0L) {
                    snapshot.remove(VisitTracker.COUNT_KEY)
                } else {
                    snapshot.set(VisitTracker.COUNT_KEY, kept)
                }
                null
            }
            3 -> {
                val message = p1 as MessageBus

                val target = target as DisplaySession
                val continuation = target.continuation
                // The session may hold no continuation, or one that has already completed; the
                // isActive check keeps a later message from resuming it a second time.
                if (continuation != null) {
                    if (continuation.isActive) {
                        continuation.resume(message)
                    }
                }
                Unit
            }
            4 -> {
                val snapshot = p1 as ListingState
                val adapter = (target as SearchFragment).summaryView
                adapter.show(snapshot.summary)
                Unit
            }
            5 -> {
                val item = p1 as RequestResult
                // The result is queued on UiExecutor rather than handled inline, so the fragment
                // processes it after this call returns.
                UiExecutor.get().execute(
                        PendingTask(1, target as ResultFragment, item)
                )
                Unit
            }
            6 -> {
                val target = target as FavoriteViewModel
                target.isFavorite = false
                // The property name is passed so bound observers re-read isFavorite after it is
                // cleared.
                target.notifyChange("isFavorite")
                Unit
            }
            7 -> {
                val target = target as ProfileViewModel
                // The chain over the repository stream is returned, with main-thread delivery
                // placed before the state, error and UI callbacks attached by then.
                target.repository.observe().deliverOn(Workers.main)
                        .then(ConsumerAdapter(8, StateCallback(5, target)))
                        .then(target.errorHandler)
                        .then(HandlerAdapter(8, UiCallback(5, target)))
            }
            8 -> {
                val event = p1 as AdLoaded
                val binding = (target as DetailFragment).binding
                val messageLayout = binding.includedAdLayout
                val inAppView = event.ad
                // An Android view can have only one parent, so detaching it first keeps addView
                // below from throwing IllegalStateException.
                if (inAppView.view.parent != null) {
                    val inAppViewParent = inAppView.view.parent as ViewGroup
                    inAppViewParent.removeView(inAppView.view)
                }
                // The container is cleared even when the new view is not added, so a previous ad
                // does not stay on screen.
                messageLayout.adContainer.removeAllViews()

                val isDismissBtnAttached: Boolean
                with(inAppView.media) {
                    // content is read under the media's own lock so the check sees a value written
                    // under that same lock by another thread.
                    synchronized(lock) {
                        isDismissBtnAttached = (content != null)
                    }
                }

                if (isDismissBtnAttached) {
                    messageLayout.adContainer.addView(inAppView.view)
                }

                // A null icon leaves whatever drawable the icon view already had.
                inAppView.icon?.let { image ->
                    messageLayout.adIcon.setImageDrawable(image)
                }
                Unit
            }
            else -> {
                // Filters the list with the fragment's current filter and returns the same list
                // object it was given.
                val target = target as ListFragment
                val list = p1 as List<*>
                ListFragment.applyFilter(list, target.filter)
                list
            }
        }
    }
}
