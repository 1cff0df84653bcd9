/*
 * Builds a new DeepLinkHandler around the activity held by activityHolder on every get call.
 */
package di

import com.valrolio.android.features.deeplink.view.DeepLinkActivity
import dagger.internal.InstanceFactory
import deeplinkhandler.DeepLinkHandler
import javax.inject.Provider

// Стандартные факторки

class DeepLinkActivityFactory(module: DeepLinkModule, val activityHolder: InstanceFactory<*>) : Provider<DeepLinkHandler> {
    /**
     * The cast throws ClassCastException if the holder's value is not a DeepLinkActivity.
     */
    override fun get(): DeepLinkHandler = DeepLinkHandler(activityHolder.get() as DeepLinkActivity)
}
