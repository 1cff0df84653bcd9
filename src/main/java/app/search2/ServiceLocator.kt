package app.search2

import app.remote.api.ListingApi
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
}
