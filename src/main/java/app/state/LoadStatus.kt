/*
 * LoadResult's status defaults to UNKNOWN, the state before anything has been asked.
 */
package app.state

/**
 * Where a screen's load stands: nothing asked yet, loading, results shown, ready, or failed.
 */
enum class LoadStatus {
    UNKNOWN,
    LOADING,
    RESULT,
    READY,
    ERROR,
}
