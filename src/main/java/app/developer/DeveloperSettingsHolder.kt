package app.developer

import app.developer.dao.DeveloperSettingsDAO

/**
 * Holds the DAO for developer settings so it can be passed around as one object.
 */
class DeveloperSettingsHolder(
    @JvmField val developerSettingsDAO: DeveloperSettingsDAO
)
