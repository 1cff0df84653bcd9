package app.search

import app.database.writers.ProjectDao
import app.database.writers.SearchDao
import app.home.data.HomeData
import app.listing.mapper.ListingEntityMapper
import app.listing.mapper.SearchEntityMapper
import app.listing.store.ProjectEntity
import app.listing.store.SearchEntity
import features.home.viewmodels.HomeEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Reads what the home list shows from the database: the projects (project_table) and the recent
 * searches (search_table, newest first).
 */
class SearchUseCase(private val projectDao: ProjectDao, private val searchDao: SearchDao) {

    /**
     * One HomeData per event, read afresh, so each event rebuilds the list from what is stored
     * then.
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

    /** Removes the recent search whose criteria text is [criteriaText]. */
    fun deleteSearch(criteriaText: String): Completable = searchDao.deleteById(criteriaText)
}
