package app.modules

/**
 * The module that the push client's providers take.
 */
interface AirshipModule
