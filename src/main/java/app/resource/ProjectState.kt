/*
 * The four states a Resource can carry alongside its data or error.
 */
package app.resource

/**
 * Where a loaded resource stands: loading, loaded, loaded with nothing, or failed.
 */
enum class ProjectState {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
