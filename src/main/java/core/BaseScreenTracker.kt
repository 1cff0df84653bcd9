/*
 * Gives each screen tracker four services, resolved from the IoC container in declaration order
 * while the object is being built. Each trackScreen call then sends a DefaultScreen event, named
 * by the subclass, through analytics.
 */
package core

import app.analytics.model.DefaultScreen
import com.jallalor.core.ioc.IoC
import tracking.Analytics

abstract class BaseScreenTracker {
    val analytics: Analytics = resolve()
    val config: ScreenConfig = resolve()
    val session: Session = resolve()
    val preferences: Preferences = resolve()

    abstract fun getScreenName(): String

    fun trackScreen() {
        val screenName = getScreenName()
        analytics.track(DefaultScreen(screenName))
    }

    // Looks up the registered instance in the IoC container, caching it for singletons.
    private inline fun <reified T : Any> resolve(): T {
        val registration = IoC.registrations[IoC.keyOf(T::class)]
        val resolved: T?
        if (registration != null) {
            // A singleton is created on its first lookup and reused afterwards, while a
            // non-singleton gets a fresh create() on every resolve.
            if (registration.isSingleton && registration.instance != null) {
                resolved = registration.instance as? T
            } else {
                resolved = registration.create() as? T
                if (registration.isSingleton) {
                    registration.instance = resolved
                }
            }
        } else {
            println(T::class.toString() + " is not register in the IoC container")
            resolved = null
        }
        // A missing registration and an instance of the wrong type both end here, so constructing
        // any subclass fails.
        return resolved ?: throw IoC.ResolveException("Cannot resolve " + T::class.java.name)
    }
}
