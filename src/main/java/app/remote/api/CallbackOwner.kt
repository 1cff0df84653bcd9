package app.remote.api

/**
 * Resolved through ServiceLocator; no caller uses a member yet.
 */
interface CallbackOwner
