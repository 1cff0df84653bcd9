/*
 * Builds the home list data and feeds the loader of project listings. The two tables are read
 * together and mapped into one HomeData. ListingLoader is then started on that data on an io
 * thread, with this class passed as its ListingSource. loadListings wraps the callback-based
 * search in an Observable. storeListings writes back with blocking calls, so it must not run on
 * the main thread.
 */
package app.search

import app.database.writers.ProjectDao
import app.database.writers.SearchDao
import app.home.data.HomeData
import app.listing.mapper.ListingEntityMapper
import app.listing.mapper.SearchEntityMapper
import app.listing.store.ProjectEntity
import app.listing.store.SearchEntity
import app.api.model.SearchState
import app.home.data.HomeProjectData
import app.listing.mapper.ListingsResultCombiner
import app.listing5.Listing
import app.listings2.ListingLoader
import app.listings2.ListingSource
import app.remote.api.ListingApi
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.converters.Converters
import features.home.viewmodels.HomeEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import search.criteria.SearchCriteria

/**
 * Reads what the home list shows from the database: the projects (project_table) and the recent
 * searches (search_table, newest first); a project's listings come from the listings search.
 */
class SearchUseCase(private val projectDao: ProjectDao, private val searchDao: SearchDao) : ListingSource {

    /**
     * One HomeData per event, read afresh, so each event rebuilds the list from what is stored
     * then; ListingLoader then reloads the projects' listings (BannerStepHandler kind 6, a merged
     * class left out).
     */
    @Suppress("UNCHECKED_CAST")
    fun observeSearches(event: HomeEvent): Observable<HomeData> =
        Single.zip(
            projectDao.findAll() as Single<List<ProjectEntity>>,
            searchDao.findAll() as Single<List<SearchEntity>>,
            BiFunction<List<ProjectEntity>, List<SearchEntity>, HomeData> { projects, searches ->
                HomeData(ListingEntityMapper().apply(projects), SearchEntityMapper().apply(searches))
            }
        ).toObservable()
            .switchMap { Observable.create(ListingLoader(it, this)).subscribeOn(Schedulers.io()) }

    /**
     * The first page that the app's listings search finds for [listingSearchCriteria], handed on
     * off the main thread (the client answers there) as the projects are then stored.
     */
    override fun loadListings(listingSearchCriteria: SearchCriteria): Observable<List<Listing>> =
        Observable.create { emitter ->
            val search = SearchState()
            // A fresh SearchState carries only these criteria.
            search.listingSearchCriterias = listingSearchCriteria
            val call = IoC.resolve<ListingApi>().searchListings(search) { response ->
                val page = response.body
                // Both a 2xx status without error and a body are needed, so a 200 with no body
                // counts as a failure.
                if (response.isSuccessful() && page != null) {
                    emitter.onNext(page.items)
                    emitter.onComplete()
                } else {
                    // tryOnError drops the error instead of raising it when the subscriber is
                    // already gone. A server 500, for example, gives "Listings search failed:
                    // 500".
                    emitter.tryOnError(IllegalStateException("Listings search failed: ${response.statusCode}"))
                }
            }
            // Disposing the subscription cancels the HTTP call.
            emitter.setCancellable(call::cancel)
        }.observeOn(Schedulers.io())

    /**
     * Builds the updated project from the listings and the project's criteria; nothing is stored
     * here.
     */
    override fun updateListings(project: HomeProjectData, listings: List<Listing>): HomeProjectData =
        ListingsResultCombiner().apply(listings, project.listingSearchCriteria)

    /** Each project's listings and their date go to the project_table rows of its criteria. */
    @Suppress("UNCHECKED_CAST")
    override fun storeListings(projects: List<HomeProjectData>, entries: HomeData): HomeData {
        // Reads all rows once, blocking, and matches the projects against them in memory.
        val stored = (projectDao.findAll() as Single<List<ProjectEntity>>).blockingGet()
        for (project in projects) {
            // Every row whose criteria equal the project's is updated, and a project with no
            // matching row is skipped.
            stored.filter { it.listingSearchCriteria == project.listingSearchCriteria }.forEach {
                // The DAO binds its third argument to last_listings and its second to the row id.
                projectDao.updateTimestamp(project.lastListingsUpdateDate, it.id, Converters().listingsToString(project.listings))
                    .blockingAwait()
            }
        }
        // Returns the given projects with the searches from entries; the projects held in entries
        // are not used.
        return HomeData(projects, entries.searches)
    }

    /** Removes the recent search whose criteria text is [criteriaText]. */
    fun deleteSearch(criteriaText: String): Completable = searchDao.deleteById(criteriaText)
}
