package app.airship

/**
 * The push client as the developer settings read it.
 */
interface AirshipGateway
