package app.services

/**
 * Logs through android.util.Log, which needs no state.
 */
class LoggerService
