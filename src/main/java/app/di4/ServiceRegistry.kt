package app.di4

import app.modules.AirshipModule

/**
 * The developer settings screen's module, handed to each of its providers.
 */
class ServiceRegistry : AirshipModule, DeveloperSettingsModule
