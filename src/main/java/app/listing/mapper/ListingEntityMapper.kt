/*
 * RxJava mapper that turns stored project entities into home-screen project data.
 */
package app.listing.mapper

import app.home.data.HomeProjectData
import app.listing.store.ProjectEntity
import io.reactivex.functions.Function
import state.ProjectState

class ListingEntityMapper: Function<List<ProjectEntity>, List<HomeProjectData>> {

    /**
     * Deleted projects are dropped before mapping.
     */
    override fun apply(projectEntities: List<ProjectEntity>): List<HomeProjectData> = projectEntities.filterNot { it.deleted }.map { project5 ->
        val dataState = when(project5.lastListings.isNullOrEmpty()) {
            true -> ProjectState.LOADING
            false -> ProjectState.IDLE
        }
        // orEmpty hands HomeProjectData a non-null list, so a null cache becomes an empty list.
        val lastListings = project5.lastListings.orEmpty()
        val lastListingsUpdateDate = project5.lastListingsUpdateDate
        val listingSearchCriteria = project5.listingSearchCriteria
        HomeProjectData(dataState, listingSearchCriteria, lastListings, lastListingsUpdateDate)
    }
}
