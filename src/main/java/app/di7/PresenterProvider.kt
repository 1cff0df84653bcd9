/*
 * Builds a SplashViewModel as a Dagger Factory by pulling one value from each injected provider on
 * every get and adding a new RemoteConfigInitializer. Each call therefore yields a separate view
 * model. The providers are read in a fixed order, so one that throws, such as an unregistered IoC
 * type, stops construction before the later providers are touched.
 */
package app.di7

import app.di5.IocProvider as ConfigRepositoryProvider
import app.remote.api.ActiveProviders
import app.remote.api.DeviceApi
import app.remote.api.RemoteConfigInitializer
import app.di6.JsonProvider
import consent.ConfigRepository
import app.container.ContainerParser as ApplicationModule
import settings.SettingsStore as TrackingService
import app.splash2.SplashViewModel
import app.consent2.ConsentStatusProvider as AppUpdateLauncher
import dagger.internal.Factory
import javax.inject.Provider

class PresenterProvider(applicationModule: ApplicationModule,
                        val searchParamsProvider: SearchParamsProvider,
                        val projectServiceProvider: Provider<DeviceApi>,
                        val trackingServiceProvider: Provider<TrackingService>,
                        val configProvider: ConfigRepositoryProvider,
                        val gslGdprProvider: Provider<ConfigRepository>,
                        val appUpdateLauncherProvider: Provider<AppUpdateLauncher>,
                        val module: JsonProvider
):  Factory<SplashViewModel>   {
    override fun get(): SplashViewModel {
        val searchParams = searchParamsProvider.get()
        val projectService = projectServiceProvider.get()
        val trackingService = trackingServiceProvider.get()
        // The config provider's value is cast, so anything other than ActiveProviders throws
        // ClassCastException here.
        val activeProviders = configProvider.get() as ActiveProviders
        val gslGdpr = gslGdprProvider.get()
        val appUpdateLauncher = appUpdateLauncherProvider.get()
        // Arguments are passed by position in SplashViewModel's constructor order, so a change to
        // that order needs matching changes here.
        return SplashViewModel(searchParams,
            projectService,
            trackingService,
            activeProviders,
            gslGdpr,
            appUpdateLauncher,
            RemoteConfigInitializer()
        )
    }

}
