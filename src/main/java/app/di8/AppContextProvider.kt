/*
 * Serves, through one Dagger Factory, either the Application's application context or a
 * DeepLinkDestination built around the provider's NetworkingAdapter.
 */
package app.di8

import android.app.Application
import dagger.internal.Factory
import app.classified.tracking.DeepLinkDestination
import adapters.NetworkingAdapter

class AppContextProvider(
    module: Any?,
    val contextProvider: Factory<*>,
    val type: Int // 0 = AppContext, other = DeepLinkDestination
) : Factory<Any> {

    override fun get(): Any {
        return when (type) {
            // Type 0 needs the provider to yield an Application; otherwise the cast throws.
            0 -> (contextProvider.get() as Application).applicationContext
            else -> DeepLinkDestination(
                contextProvider.get() as NetworkingAdapter
            )
        }
    }
}
