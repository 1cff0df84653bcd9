package app.tracking

/**
 * An error shown to the user, as the screen reports it: the message (e.g. "error_404") and the
 * screen's key.
 */
data class ErrorNotice(val message: String, val key: String)
