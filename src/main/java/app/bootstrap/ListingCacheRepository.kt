/*
 * Implements Repository over the inherited database's search DAO. Each method forwards to one DAO
 * call scheduled on Schedulers.b. The delete, fetch, save and update methods attach a callback
 * adapter and wrap the result in xf.l_2, while listItems and loadValue return the scheduled stream
 * as is. Both save methods build a ProjectEntity from SearchCriteria by copying text into name,
 * the criteria itself into queryValue and createdAt unchanged.
 */
package app.bootstrap

import app.listing.store.ProjectEntity
import app.mappers.BatchCallbacks
import app.mappers.DeletionCallbacks
import app.mappers.InsertCallbacks
import app.mappers.LookupCallbacks
import search.criteria.SearchCriteria

class ListingCacheRepository : BaseDatabaseHolder(), Repository {

    override fun deleteByKey(projectApplicationId: String): xf.l_2 {
        return xf.l_2(
            database.searchDao().deleteByKey(projectApplicationId)
                .h(io.reactivex.schedulers.Schedulers.b)
                .c(ErrorCallbackAdapter(0, DeletionCallbacks(1)))
        )
    }

    override fun fetchByKey(s: String?): xf.l_2 {
        return xf.l_2(
            database.searchDao().fetchByKey(s)
                .h(io.reactivex.schedulers.Schedulers.b)
                .c(ConsumerAdapter(0, LookupCallbacks(1)))
        )
    }

    override fun listItems(): of.g_2<List<ProjectEntity>> {
        return database.searchDao().listItems()
            .e(io.reactivex.schedulers.Schedulers.b)
    }

    override fun loadValue(s: String?): Cf.n_2<String> {
        return database.searchDao().loadValue(s)
            .g(io.reactivex.schedulers.Schedulers.b)
    }

    override fun saveAll(listingSearchCriteriasAndProjectIds: List<Pair<SearchCriteria, String?>>): of.b_2 {
        // Builds one entity per pair, in list order. An empty list yields an empty batch, and a
        // null projectId is passed to the entity as null.
        val criteria: List<ProjectEntity> = listingSearchCriteriasAndProjectIds.map {
                (listingSearchCriteria, projectId) ->
            ProjectEntity(
                name = listingSearchCriteria.text,
                queryValue = listingSearchCriteria,
                createdAt = listingSearchCriteria.createdAt,
                projectId = projectId
            )
        }
        return xf.l_2(
            database.searchDao().saveAll(criteria)
                .h(io.reactivex.schedulers.Schedulers.b)
                .c(ListenerCallbackAdapter(0, BatchCallbacks(1)))
        )
    }

    override fun saveQuery(listingSearchCriteria: SearchCriteria): xf.q_2<ProjectEntity> {
        // projectId is not set here, unlike in saveAll, so it takes ProjectEntity's default.
        val project = ProjectEntity(name = listingSearchCriteria.text, queryValue = listingSearchCriteria, createdAt = listingSearchCriteria.createdAt)
        val completable = xf.l_2(
            database.searchDao().saveQuery(project)
                .h(io.reactivex.schedulers.Schedulers.b)
                .c(EventCallbackAdapter(0, InsertCallbacks(2)))
        )
        // The same project instance goes to EntitySupplier, so what it supplies is the entity
        // handed to the DAO's saveQuery.
        return xf.q_2(completable, EntitySupplier(0, project))
    }

    override fun updateValue(projectApplicationId: String, projectId: String): xf.l_2 {
        return xf.l_2(
            database.searchDao().updateValue(projectApplicationId, projectId)
                .h(io.reactivex.schedulers.Schedulers.b)
                .c(CallbackAdapter(0, CallbackFunction(0)))
        )
    }
}
