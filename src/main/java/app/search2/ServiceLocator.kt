/*
 * Gives the search results screen its collaborators through calls that are static for Java
 * callers: ListingApi and the search context come from the IoC container, while the project and ad
 * repositories are built new on every call.
 */
package app.search2

import app.ads.data.AdRepository
import app.remote.api.ListingApi
import app.search.SearchContext
import com.jallalor.core.ioc.IoC

/**
 * Lookups of the search results screen. Nothing is cached, so every call asks the container.
 */
object ServiceLocator {

    /**
     * Throws IoC.ResolveException when no ListingApi is registered.
     */
    @JvmStatic
    fun resolveSearchRepository(): ListingApi {
        return IoC.resolve<ListingApi>()
    }

    @JvmStatic
    fun resolveProjectRepository(): ProjectRepository = ProjectRepository()

    /** The search being shown; throws IoC.ResolveException when none is registered. */
    @JvmStatic
    fun resolveSearchContext(): SearchContext = IoC.resolve()

    @JvmStatic
    fun resolveAdRepository(): AdRepository = AdRepository()
}
