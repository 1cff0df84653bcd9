/*
 * Dispatches one argument to one of five behaviours chosen by i, each casting state to what it
 * needs. They derive a display name for a place, update the workspec row for the work id in state,
 * start an ad search for a project, move a schedule entry to executing, or run an optional
 * callback.
 */
package app.tasks

import app.ads.AdRequest
import app.callbacks4.SearchResultsViewModel
import app.ioc2.SwitchingFunction
import app.listing.store.ProjectEntity
import app.listing5.LocationPlace
import app.scheduling.ScheduleInfo
import app.scheduling.ScheduleState
import app.scheduling.Scheduler
import app.service.ServiceLocator
import app.session.TokenManager
import app.types.ImpressionType

/**
 * Single-argument function whose behaviour is chosen by [i]; [state] is the captured value.
 */
class StateLambda(
    @JvmField val i: Int,
    @JvmField val state: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (i) {
        0 -> {
            val place = p1 as LocationPlace
            // Types 99 and 2, and any unlisted type, show the full name; only type 3 shows just
            // the part inside parentheses.
            when (place.type) {
                99, 2 -> place.name
                3 -> {
                    val name = place.name
                    // Text inside the first pair of parentheses, or empty when there is none
                    val groups = Regex("\\(([^)]+)\\)").find(name)?.groupValues
                    // For example "Lyon (69)" yields "69", while a name without parentheses, or
                    // with empty ones, yields an empty string.
                    if (groups != null && groups.size >= 2) groups[1] else ""
                }
                else -> place.name
            }
        }
        1 -> {
            val workId = state as String
            val dbTx = p1 as androidx.sqlite.SQLiteConnection
            dbTx.U0("UPDATE workspec SET period_count=period_count+1 WHERE id=?").use { stmt ->
                stmt.K(1, workId)
                stmt.Q0()
            }
            Unit
        }
        2 -> {
            val project = p1 as ProjectEntity
            val searchResultsViewModel = state as SearchResultsViewModel
            val sourceId = searchResultsViewModel.sourceId
            val searchRequest = project.listingSearchCriteria
            // The request carries the project's search criteria, their text and the current token.
            // The search is then tracked with the view model's current search id, its source id
            // and the impression type decoded from its display mode code.
            val adRequest = AdRequest()
            adRequest.setSearchCriteria(searchRequest)
            adRequest.setToken(TokenManager.getInstance().getToken())
            adRequest.setText(searchRequest.text)
            val searchId = searchResultsViewModel.currentSearch
            val impType = searchResultsViewModel.displayMode.code
            val imp = ImpressionType.fromCode(impType)
            searchResultsViewModel.searchTracker.trackSearch(searchId, sourceId, imp)
            val listingRepo = ServiceLocator.resolveDeviceApi()
            // The handle returned by search is passed to the view model's addDisposable.
            searchResultsViewModel.addDisposable(
                listingRepo.search(listOf(adRequest), SwitchingFunction(1, searchResultsViewModel, project))
            )
            Unit
        }
        3 -> {
            val kvs = p1 as ScheduleInfo
            val appState = state as Scheduler
            val now = appState.time.currentTimeMillis()
            // Only a PREPARED entry becomes EXECUTING with its start time set to now; any other
            // entry is returned unchanged.
            if (kvs.isInState(listOf(ScheduleState.PREPARED))) {
                kvs.state = ScheduleState.EXECUTING
                kvs.startTime = now
            }
            kvs
        }
        else -> {
            // A null callback is skipped.
            val fn = state as (() -> Unit)?
            fn?.invoke()
            Unit
        }
    }
}
