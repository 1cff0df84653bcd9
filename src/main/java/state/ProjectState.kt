/*
 * A plain enum with no data on its constants.
 */
package state

/**
 * Where a project's listings stand on the home list: not asked, loading, loaded, or failed.
 */
enum class ProjectState {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
