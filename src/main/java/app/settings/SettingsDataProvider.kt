package app.settings

import app.airship.AirshipGateway

/**
 * The developer settings' view of the push client, read by the settings items mapper.
 */
class SettingsDataProvider(@JvmField val gateway: AirshipGateway)
