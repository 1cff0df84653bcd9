/*
 * An Rx Action whose run branches on tag, with alert cast to the screen model that tag expects.
 * Tag 0 sends an unsubscribe request for a ProjectViewModel's project, carrying the session token,
 * and routes the response to ResultHandler tag 0. The request's disposable is added to that row
 * model. Any other tag shows the project button on a ListingResultsViewModel.
 */
package app.project2

import app.callbacks.ResponseCallback
import app.mappers.ApiHub
import app.requests.UnsubscribeRequest
import app.results.ListingResultsViewModel
import app.search.dto.ProjectListResponse
import app.service.ServiceLocator
import app.support.AppHelper
import com.jallalor.core.ioc.IoC

// Runs one of several actions selected by tag.
class TaskRunnable(
    val alert: ServiceLocator,
    val tag: Int,
) : io.reactivex.functions.Action {

    @Throws(IoC.ResolveException::class)
    override fun run() {
        when (tag) {
            0 -> {
                val viewModel = alert as ProjectViewModel
                val request = UnsubscribeRequest()
                request.setProjectId(viewModel.project.id)
                request.setToken(AppHelper.session().token())
                val repository = ServiceLocator.resolveProjectRepository()
                val body = listOf(request)
                val handler = ResultHandler(0, viewModel)
                val client = ApiHub.apiClient()
                val responseType = ProjectListResponse::class
                val headers = HashMap<String, String>()
                val callback = ResponseCallback(repository, handler)
                // The body is a one-element list and the headers are empty; the response goes
                // through ResponseCallback to the handler.
                viewModel.addDisposable(client.request(responseType, body, headers, callback))
            }
            else -> {
                val viewModel = alert as ListingResultsViewModel
                viewModel.isProjectButtonHidden = false
                // Observers bound to shouldDisplayProjectButton read the value again after the
                // flag change.
                viewModel.notifyPropertyChanged("shouldDisplayProjectButton")
            }
        }
    }
}
