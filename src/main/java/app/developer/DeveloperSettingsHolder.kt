/*
 * Holds one settings source for developer options as a public field.
 */
package app.developer

import settings.SettingsSource as DeveloperSettingsDAO

class DeveloperSettingsHolder(
    @JvmField val developerSettingsDAO: DeveloperSettingsDAO
)
