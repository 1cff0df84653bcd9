/*
 * A function object whose invoke branches on tag, and each branch casts both its argument and vm
 * to the types that tag expects. Tag 0 handles an unsubscribe response for a ProjectViewModel: on
 * success it logs the event and deletes each returned project locally. Tag 1 posts a deferred
 * action with the response to the main thread, tag 2 stamps a schedule with the current time, and
 * any other tag passes a Uri and its matched path parameters to a UriMatcher. A tag paired with
 * the wrong argument types throws ClassCastException.
 */
package app.project2

import android.net.Uri
import app.alerts.AlertViewModel
import app.analytics2.AlertTracker
import app.callbacks.DeferredAction
import app.mappers.ApiHub
import app.rest.HttpResponse
import app.route.match.PathMatchResult
import app.route.match.UriMatcher
import app.search.dto.ProjectListResponse
import app.service.ServiceLocator
import app.support.AppHelper
import app.sync.ScheduleInfo
import app.sync.ScheduleUpdater

// Handles one of several callbacks selected by tag.
class ResultHandler(
    val tag: Int,
    val vm: Any?
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (tag) {
            0 -> {
                val response = o as HttpResponse<*>
                // A failed response stops here: no event is logged and nothing is deleted.
                if (!response.isSuccessful()) {
                    return Unit
                }
                val viewModel = vm as ProjectViewModel
                val tracker = viewModel.analytics
                val criteria = viewModel.project.listingSearchCriteria
                val bundle = AlertTracker.criteriaBundle(criteria)
                tracker.eventLogger.logEvent(bundle, "lead_classified_alert_unsub").f()
                // A null body or a null results list ends the branch once the event has been
                // logged.
                val dto = response.body as ProjectListResponse?
                if (dto != null) {
                    val results = dto.results
                    if (results != null) {
                        for (listing in results) {
                            ServiceLocator.resolveProjectRepository()
                            val subscription = ApiHub.projectDao()
                                .deleteProject(listing.projectId)
                                .f()
                            // Each delete's subscription is handed to the row's disposables3.
                            viewModel.disposables3.b(subscription)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val response = o as HttpResponse<*>
                AppHelper.mainThread().post(DeferredAction(1, response, vm as AlertViewModel))
                return Unit
            }
            2 -> {
                val info = o as ScheduleInfo
                (vm as ScheduleUpdater).clock
                // Returns the same info object, stamped with the current wall-clock time in
                // milliseconds.
                info.setTimestamp(System.currentTimeMillis())
                return info
            }
            else -> {
                // Expects a pair of a matcher and a match result, with vm as the Uri being routed.
                val pair = o as Pair<*, *>
                val matcher = pair.first as UriMatcher
                val parameters: Map<String, String> = (pair.second as PathMatchResult).parameters
                matcher.handle(vm as Uri, parameters)
                return Unit
            }
        }
    }
}
