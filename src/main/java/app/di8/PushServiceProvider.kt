/*
 * Creates a new ChannelRegistrar on each get from the consent repository, push client and push
 * launcher taken from their providers.
 */
package app.di8

import app.channel.ChannelRegistrar
import consent.ConfigRepository
import pushlaunch.PushLauncher
import pushconfig.PushModule
import dagger.internal.Factory
import javax.inject.Provider
import push.PushClient

class PushServiceProvider(
    module: PushModule,
    val gslGdprProvider: Provider<ConfigRepository>,
    val pushClientProvider: Provider<PushClient>,
    val pushLauncherProvider: Provider<PushLauncher>
) : Factory<ChannelRegistrar> {

    override fun get(): ChannelRegistrar {
        val gdpr = gslGdprProvider.get()
        val pushClient = pushClientProvider.get()
        val pushLauncher = pushLauncherProvider.get()

        // The constructor takes the push client first and the consent repository second, unlike
        // the order they are fetched.
        return ChannelRegistrar(
            pushClient,
            gdpr,
            pushLauncher
        )
    }
}
