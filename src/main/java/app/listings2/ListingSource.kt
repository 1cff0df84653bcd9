/*
 * Contract ListingLoader relies on: load a search's listings as a stream, attach listings to a
 * project, and merge projects into the home data, each returning the resulting value.
 */
package app.listings2

import app.home.data.HomeData
import app.home.data.HomeProjectData
import app.listing5.Listing
import io.reactivex.Observable
import search.criteria.SearchCriteria

/**
 * Where [ListingLoader] gets a project's listings and keeps them: the listings a search finds, a
 * project given them, and the projects stored with them.
 */
interface ListingSource {
    fun loadListings(listingSearchCriteria: SearchCriteria): Observable<List<Listing>>

    fun updateListings(project: HomeProjectData, listings: List<Listing>): HomeProjectData

    fun storeListings(projects: List<HomeProjectData>, entries: HomeData): HomeData
}
