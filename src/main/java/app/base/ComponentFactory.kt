/*
 * Supplies the SettingsService registration with a new DefaultSettingsService on each call.
 */
package app.base

import app.services.DefaultSettingsService

object ComponentFactory : () -> Any{

    override fun invoke(): Any {
        return DefaultSettingsService()
    }
}
