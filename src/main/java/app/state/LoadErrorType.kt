/*
 * Held in LoadResult.errorType, which starts null.
 */
package app.state

/**
 * Why a load failed: the server had nothing (404), or anything else.
 */
enum class LoadErrorType {
    NO_RESULTS,
    UNKNOWN,
}
