package app.remote.api

/**
 * Resolved through ServiceLocator.
 */
interface AccountService {
    /** The id of the user the app acts for, sent with the project requests. */
    val userId: String?
}
