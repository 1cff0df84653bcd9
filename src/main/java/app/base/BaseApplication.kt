/*
 * Sets up the app-wide service registry and tracks which activity is in front. Because the
 * registration runs in the constructor, every service key is in IoC.registry before onCreate runs
 * or any activity starts. The object is also its own activity-lifecycle listener. The created,
 * started and resumed callbacks store the incoming activity in currentActivity, and
 * provideActivity returns it to callers that need an activity rather than the application context.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.device.DeviceInfoService
import util.ref.WeakHolder
import app.network.NetworkService
import app.services.AppContextProvider
import app.services.ApplicationService
import app.services.ClipboardService
import app.services.ConnectivityService
import app.services.DialogService
import app.services.DispatcherService
import app.services.KeyboardService
import app.services.LifecycleService
import app.services.LoggerService
import app.services.PermissionService
import app.services.PreferencesService
import app.services.ResourcesService
import app.services.SettingsService
import app.services.ToastService
import com.jallalor.core.ioc.IoC

abstract class BaseApplication() : Application(),
    Application.ActivityLifecycleCallbacks, AppContextProvider {

    /**
     * Holds the activity most recently created, started or resumed. It stays empty until the first
     * activity is created, so provideActivity can return null early in startup.
     */
    val currentActivity : WeakHolder<Activity> = WeakHolder()


    init {
        // Registering in init makes the callbacks active before any activity exists, so the first
        // activity's onActivityCreated is seen.
        registerActivityLifecycleCallbacks(this)
        // Registers each service with its factory; the flag tells whether it is kept as a singleton.
        val registry = IoC.registry
        // DispatcherService and ToastService are the only keys registered with false; every other
        // key gets true.
        registry[IoC.key(DispatcherService::class)] = IoC.Registration(DispatcherServiceFactory, false)
        // These factories are given this application object, so what they build is tied to it.
        registry[IoC.key(ApplicationService::class)] = IoC.Registration(ApplicationServiceFactory(0, this), true)
        registry[IoC.key(AppContextProvider::class)] = IoC.Registration(AppContextProviderFactory(0, this), true)
        registry[IoC.key(LoggerService::class)] = IoC.Registration(LoggerServiceFactory, true)
        registry[IoC.key(PreferencesService::class)] = IoC.Registration(PreferencesServiceFactory, true)
        registry[IoC.key(ToastService::class)] = IoC.Registration(ToastServiceFactory, false)
        registry[IoC.key(ResourcesService::class)] = IoC.Registration(ResourcesServiceFactory, true)
        registry[IoC.key(ConnectivityService::class)] = IoC.Registration(ConnectivityServiceFactory, true)
        // SettingsService is built by ComponentFactory, which creates a DefaultSettingsService.
        registry[IoC.key(SettingsService::class)] = IoC.Registration(ComponentFactory, true)
        registry[IoC.key(DialogService::class)] = IoC.Registration(DialogServiceFactory, true)
        registry[IoC.key(LifecycleService::class)] = IoC.Registration(LifecycleServiceFactory(this), true)
        registry[IoC.key(NetworkService::class)] = IoC.Registration(NetworkServiceFactory, true)
        registry[IoC.key(PermissionService::class)] = IoC.Registration(PermissionServiceFactory, true)
        registry[IoC.key(ClipboardService::class)] = IoC.Registration(ClipboardServiceFactory, true)
        registry[IoC.key(KeyboardService::class)] = IoC.Registration(KeyboardServiceFactory, true)
        registry[IoC.key(DeviceInfoService::class)] = IoC.Registration(DeviceInfoServiceFactory, true)
        registry[IoC.key(ShareService::class)] = IoC.Registration(ShareServiceFactory, true)
        registry[IoC.key(BrowserService::class)] = IoC.Registration(BrowserServiceFactory, true)
        // Each key is assigned once here. Reusing a key would overwrite the earlier registration,
        // because each line is an indexed assignment.
        registry[IoC.key(LifecycleNotifier::class)] = IoC.Registration(LifecycleDispatcherFactory, true)
        registry[IoC.key(ActivityResultDispatcher::class)] = IoC.Registration(ResultListenerRegistryFactory, true)
    }

    final override fun onTerminate() {
        super.onTerminate()
        // Removes this object as a lifecycle listener after the base class has finished
        // terminating.
        unregisterActivityLifecycleCallbacks(this)
    }


    final override fun onActivityPaused(activity: Activity) {

    }

    final override fun onActivityStarted(activity: Activity) {
        // The started, resumed and created callbacks all overwrite the same field, so the activity
        // that reached one of these steps last is the one returned. Paused, stopped and destroyed
        // leave it unchanged.
        currentActivity.ref = activity
    }

    final override fun onActivityDestroyed(activity: Activity) {

    }

    final override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

    }

    final override fun onActivityStopped(activity: Activity) {

    }

    final override fun onActivityCreated(p0: Activity, bundle: Bundle?) {
        currentActivity.ref = p0

    }

    final override fun onActivityResumed(activity: Activity) {

        currentActivity.ref = activity

    }

    final override fun provideContext(): Context {
        return applicationContext
    }

    /**
     * Returns the last recorded activity, or null when none has been recorded yet.
     */
    final override fun provideActivity(): Activity? {
        return currentActivity.ref
    }

    /**
     * The activity in front, as the navigator asks for it.
     */
    fun getCurrentActivity(): Activity? = provideActivity()


}
