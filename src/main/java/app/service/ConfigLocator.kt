/*
 * Fetches the ResourceStrings instance from the IoC container each time it is called.
 */
package app.service

import app.actions.ResourceStrings
import com.jallalor.core.ioc.IoC

object ConfigLocator {
    fun resolveResourceStrings(): ResourceStrings {
        return IoC.resolve<ResourceStrings>()
    }

}
