package actions

/**
 * The device service, which DeviceApi resolves before reading the device's details.
 */
interface ActionsProvider
