/*
 * Screen-tracking model for the search results screen. It resolves a ListingRepository from the
 * IoC container at construction, throwing IoC.ResolveException when none is available. It reports
 * under the screen name search_results.
 */
package app.search2

import core.BaseScreenTracker
import tracking.Analytics
import app.search.SearchContext
import storage.ListingRepository
import com.jallalor.core.ioc.IoC

class SearchResultsViewModel(
    val searchContext: SearchContext
) : BaseScreenTracker() {

    val search: ListingRepository

    /**
     * Same IoC steps as the other screen models: when d() is true, an existing b() value is
     * reused; otherwise a() is called.
     */
    init {
        val container = IoC.a
        val binding = container.a[IoC.a_2.a(ListingRepository::class)]
        val resolved: ListingRepository?
        if (binding != null) {
            if (binding.d() && binding.b() != null) {
                resolved = binding.b() as? ListingRepository
            } else {
                resolved = binding.a() as? ListingRepository
                if (binding.d()) {
                    binding.c(resolved)
                }
            }
        } else {
            StringBuilder().append(ListingRepository::class).append(" is not register in the IoC container")
            resolved = null
        }
        search = resolved ?: throw IoC.ResolveException("Cannot resolve " + ListingRepository::class.java.name)
    }

    /**
     * key returns this same value, so the two always agree.
     */
    override fun getScreenName(): String = "search_results"

    /** The key this screen's notices are filed under: its screen name. */
    val key: String
        get() = getScreenName()

    /** Where this screen's notices are reported. */
    val tracker: Analytics
        get() = analytics
}
