package app.data

import entities.SettingsEntity

/**
 * The developer settings shared through the IoC container; the base URL reads its server
 * environment.
 */
class SharedRepository(@JvmField val settings: SettingsEntity)
