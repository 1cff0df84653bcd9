/*
 * Both fields are mutable, so one instance can follow a load through its states.
 */
package app.state

/**
 * A load status with, for an error, its kind.
 */
class LoadResult(var status: LoadStatus = LoadStatus.UNKNOWN) {
    var errorType: LoadErrorType? = null
}
