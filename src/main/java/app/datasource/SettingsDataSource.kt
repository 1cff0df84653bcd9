package app.datasource

import app.developer.DeveloperSettingsHolder

/**
 * The developer settings as the settings screen's view model reads them.
 */
class SettingsDataSource(@JvmField val holder: DeveloperSettingsHolder)
