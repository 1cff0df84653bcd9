/*
 * Keeps saved searches in project_table through the DAO and exposes them as Rx streams subscribed
 * on io. A search stored by saveQuery has no server project id until updateValue sets one, and
 * loadValue then reads that id back. updateValue and deleteByKey turn the DAO's completion into a
 * Single of the value or key passed in, through toSingleDefault, so callers get back what they
 * asked to change.
 */
package app.bootstrap

import app.database.writers.ProjectDao
import app.listing.store.ProjectEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import search.criteria.SearchCriteria

/**
 * The saved searches (projects) in project_table: a search is kept under its criteria's text as
 * id, dated by its criteria's creation, with the server's project id when it has one. Each
 * operation runs its database work on the io scheduler, so callers need not choose a thread.
 */
class ProjectTableRepository(private val projectDao: ProjectDao) : Repository {

    /**
     * Unlike saveAll, the saved entity has no project id.
     */
    override fun saveQuery(criteria: SearchCriteria): Completable =
        projectDao.insert(ProjectEntity(criteria.text, criteria, criteria.createdAt)).subscribeOn(Schedulers.io())

    /**
     * Each pair becomes one row: the criteria and the project id the server gave it.
     */
    override fun saveAll(items: List<Pair<SearchCriteria, String>>): Completable =
        Completable.concat(items.map { (criteria, projectId) ->
            projectDao.insert(ProjectEntity(criteria.text, criteria, criteria.createdAt, projectId))
        }).subscribeOn(Schedulers.io())

    /**
     * The server's project id of the row with that id; empty when there is no such row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadValue(key: String): Maybe<String> =
        (projectDao.findById(key) as Single<ProjectEntity>).map { it.projectId }.toMaybe()
            .onErrorComplete().subscribeOn(Schedulers.io())

    /**
     * Gives the row with id [key] the server's project id [value]; the single gives that id.
     */
    override fun updateValue(key: String, value: String): Single<String> =
        projectDao.updateField(key, value).toSingleDefault(value).subscribeOn(Schedulers.io())

    /**
     * The cast checks only that the DAO returned a Flowable. The list's element type cannot be
     * checked, which is why the warning is suppressed, and the stream is bridged to an Observable
     * for callers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun listItems(): Observable<List<ProjectEntity>> =
        (projectDao.observeAll() as io.reactivex.Flowable<List<ProjectEntity>>).toObservable().subscribeOn(Schedulers.io())

    /**
     * Unlike loadValue, which completes empty on any DAO error, errors from findById reach the
     * subscriber here. The row's type is left as a wildcard.
     */
    override fun fetchByKey(key: String): Single<*> = projectDao.findById(key).subscribeOn(Schedulers.io())

    /**
     * Deletes the rows of that server project id; the single gives the id once they are gone.
     */
    override fun deleteByKey(key: String): Single<String> =
        projectDao.deleteById(key).toSingleDefault(key).subscribeOn(Schedulers.io())
}
