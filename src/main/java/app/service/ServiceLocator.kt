/*
 * Gives static access to the app's shared services by asking the IoC container for each type on
 * every call; no field keeps a result. @JvmStatic exposes each lookup as a static method, so Java
 * callers can reach them without an instance. The class is an abstract ScreenViewModel, so
 * subclasses take on screen behaviour. The companion lookups stay usable from anywhere. The
 * ResourceStrings lookup goes through the same container call as ConfigLocator's, so both return
 * whatever is registered for that type.
 */
package app.service

import consent.ConfigRepository
import app.actions.ResourceStrings
import app.analytics2.ScreenTracker
import app.contact.ContactService
import app.navigation.NavigationService
import app.remote.api.AccountService
import app.remote.api.CallbackOwner
import app.remote.api.DeviceApi
import app.remote.api.ListingSearchApi
import app.remote.api.ListingStatusStore
import app.remote.api.LocationApi
import app.remote.api.Navigator
import app.remote.api.RemoteConfigInitializer
import app.services.SettingsService
import app.viewmodel.ScreenViewModel
import com.jallalor.core.ioc.IoC

/**
 * The lookups live in the companion, so calling them needs no subclass instance.
 */
abstract class ServiceLocator : ScreenViewModel() {

    // Each lookup throws IoC.ResolveException when the type is not registered in the container.
    companion object {
        /** The screen and event tracker (analytics). */
        @JvmStatic
        fun getTracker(): ScreenTracker = IoC.resolve<ScreenTracker>()


        @JvmStatic
        fun resolveAccountService(): AccountService {
            return IoC.resolve<AccountService>()
        }

        @JvmStatic
        fun resolveConfigRepository(): ConfigRepository {
            return IoC.resolve<ConfigRepository>()
        }

        @JvmStatic
        fun resolveContactService(): ContactService {
            return IoC.resolve<ContactService>()
        }

        @JvmStatic
        fun resolveLocationApi(): LocationApi {
            return IoC.resolve<LocationApi>()
        }

        /**
         * Yields the registered Navigator.
         */
        @JvmStatic
        fun resolveNavigator(): Navigator{
            return IoC.resolve<Navigator>()
        }

        @JvmStatic
        fun resolveDeviceApi(): DeviceApi{
            return IoC.resolve<DeviceApi>()
        }

        @JvmStatic
        fun resolveCallbackOwner(): CallbackOwner{
            return IoC.resolve<CallbackOwner>()
        }

        @JvmStatic
        fun resolveRemoteConfigInitializer(): RemoteConfigInitializer{
            // Only hands back the initializer; nothing in this class runs it.
            return IoC.resolve<RemoteConfigInitializer>()
        }

        @JvmStatic
        fun resolveListingSearchApi(): ListingSearchApi{
            return IoC.resolve<ListingSearchApi>()
        }

        /**
         * This is the same type that ConfigLocator.resolveResourceStrings returns.
         */
        @JvmStatic
        fun resolveResourceStrings(): ResourceStrings{
            return IoC.resolve<ResourceStrings>()
        }

        @JvmStatic
        fun resolveNavigationService(): NavigationService {
            return IoC.resolve<NavigationService>()
        }

        @JvmStatic
        fun resolveListingStatusStore(): ListingStatusStore {
            return IoC.resolve<ListingStatusStore>()
        }

        @JvmStatic
        fun resolveSettings(): SettingsService {
            return IoC.resolve<SettingsService>()
        }
    }

}
