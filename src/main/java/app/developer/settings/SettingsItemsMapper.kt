package app.developer.settings

import app.settings.SettingsDataProvider

/**
 * Maps the developer settings to their list items; the push values come from the data provider.
 */
class SettingsItemsMapper(@JvmField val dataProvider: SettingsDataProvider)
