package app.mappers

import app.database.writers.ProjectDao
import app.listing.store.ProjectEntity
import com.valrolio.android.database.ApplicationDatabase
import com.jallalor.core.ioc.IoC
import io.reactivex.Single
import search.criteria.SearchCriteria

/**
 * Reads the saved searches (projects) of the app's database; a push names one by its app id.
 */
class SearchService(val projectDao: ProjectDao = IoC.resolve<ApplicationDatabase>().projectDao()) {

    /**
     * The criteria of the saved search with this id; fails when no such search is stored.
     */
    fun getSingleSearchDetail(uuid: String): Single<SearchCriteria> =
        (projectDao.findById(uuid) as Single<*>).map { (it as ProjectEntity).listingSearchCriteria }
}
