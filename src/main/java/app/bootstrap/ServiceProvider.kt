/*
 * Returns a value picked by kind. Kind 0 resolves ApplicationDatabase from the IoC container by
 * hand. Kind 1 returns Airship.e(), kind 2 the shared SharedDefaults instance and kind 3 a fixed
 * message. Kind 4, and every other kind, build a new registrar or initializer on each call.
 */
package app.bootstrap

import app.components.ComponentRegistrar
import app.remote.api.RemoteConfigInitializer
import app.shared.SharedDefaults
import app.support.AppHelper
import app.tasks.IoCMessages
import com.valrolio.android.database.ApplicationDatabase
import com.jallalor.core.ioc.IoC
import com.urbanairship.Airship

/**
 * Supplies one of several values, chosen by [kind].
 */
class ServiceProvider(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val container = IoC.container
                val key = AppHelper.iocKey(ApplicationDatabase::class, container)
                val registration = container.registrations[key]
                var database: ApplicationDatabase? = null
                if (registration != null) {
                    // A singleton with a stored instance is reused; otherwise create() runs, and
                    // its result is stored only for singletons.
                    if (registration.isSingleton() && registration.instance() != null) {
                        database = registration.instance() as? ApplicationDatabase
                    } else {
                        // The safe cast turns an object of another type into null, which ends in
                        // the ResolveException below.
                        database = registration.create() as? ApplicationDatabase
                        if (registration.isSingleton()) {
                            registration.setInstance(database)
                        }
                    }
                } else {
                    // Reporting a missing registration does not return; database stays null and
                    // the exception below is thrown.
                    IoCMessages.reportMissing(
                        ApplicationDatabase::class,
                        StringBuilder(),
                        " is not register in the IoC container"
                    )
                }
                if (database == null) {
                    throw IoC.ResolveException("Cannot resolve " + ApplicationDatabase::class.java.name)
                }
                return database
            }
            1 -> return Airship.e()
            2 -> return SharedDefaults.instance
            3 -> return "Contacts is disabled, ignoring contact identifying."
            4 -> return ComponentRegistrar()
            else -> return RemoteConfigInitializer()
        }
    }
}
