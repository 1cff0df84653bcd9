/*
 * Holds a volatile initialized flag, false until set, which AppComponent.requireInitialized
 * checks.
 */
package app.analytics4

/**
 * Storage side of the component; usable once initialized.
 */
class StorageManager {
    @Volatile
    var initialized: Boolean = false
}
