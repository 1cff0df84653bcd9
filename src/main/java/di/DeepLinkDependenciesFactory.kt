/*
 * Creates a new DeepLinkContext on every get call from the activity in activityHolder and the
 * value supplied by profileProvider.
 */
package di

import app.di8.AppContextProvider
import com.valrolio.android.features.deeplink.view.DeepLinkActivity
import dagger.internal.InstanceFactory
import app.deeplink2.DeepLinkContext
import app.classified.tracking.DeepLinkDestination
import javax.inject.Provider

// Стандартные факторки

class DeepLinkDependenciesFactory(
        module: DeepLinkModule, val activityHolder: InstanceFactory<*>,
        val profileProvider: AppContextProvider) : Provider<DeepLinkContext> {
    override fun get(): DeepLinkContext {
        // Both casts are unchecked at compile time. Either one throws ClassCastException when its
        // provider returns an object of another type.
        return DeepLinkContext((activityHolder.get() as DeepLinkActivity), (profileProvider.get() as DeepLinkDestination))
    }
}
