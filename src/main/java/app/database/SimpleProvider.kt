/*
 * A Dagger factory whose kind argument picks the product. Kind 0 builds a DateMapper from the
 * ResourceStrings that resolver yields, and any other kind builds a ProjectSearchCombiner.
 */
package app.database

import app.actions.ResourceStrings
import app.common.SharedProvider
import app.dates.DateMapper
import app.listing.mapper.ProjectSearchCombiner
import app.listing.mapper.SearchEntitySource

class SimpleProvider(source: Any?, @JvmField val resolver: dagger.internal.Provider<*>, @JvmField val kind: Int) : dagger.internal.Factory<Any> {

    override fun get(): Any = when (kind) {
        0 -> {
            val x = resolver.get() as ResourceStrings
            DateMapper(x)
        }
        else -> {
            // This branch requires resolver to be a SharedProvider whose result is a
            // SearchEntitySource; otherwise it throws ClassCastException.
            val x = (resolver as SharedProvider).get() as SearchEntitySource
            ProjectSearchCombiner()
        }
    }
}
