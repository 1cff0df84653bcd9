package app.settings

import settings.SettingsSource

/**
 * The developer settings repository over the settings table's source.
 */
class SettingsRepository(@JvmField val source: SettingsSource)
