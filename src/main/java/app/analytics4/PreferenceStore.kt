/*
 * Holds a volatile initialized flag, false until set, which AppComponent.requireInitialized
 * checks.
 */
package app.analytics4

/**
 * Preferences side of the component; usable once initialized.
 */
class PreferenceStore {
    @Volatile
    var initialized: Boolean = false
}
