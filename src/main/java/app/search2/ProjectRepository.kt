/*
 * Checks the answer to a project reset and hands any unsuccessful response to ApiHub's error
 * handling; a success needs no work.
 */
package app.search2

import app.api.responses.ProjectResetResponse
import app.mappers.ApiHub
import app.rest.HttpResponse

/**
 * The saved projects as the search results screen sees them.
 */
class ProjectRepository {

    /** A failed reset is only logged: the project keeps its count on the server. */
    fun onProjectReset(response: HttpResponse<ProjectResetResponse>) {
        if (!response.isSuccessful()) {
            ApiHub.handleError(response)
        }
    }
}
