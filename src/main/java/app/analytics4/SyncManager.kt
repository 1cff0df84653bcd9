/*
 * Holds a volatile active flag that stays true until shutdown clears it; after that,
 * AppComponent.requireActive throws.
 */
package app.analytics4

/**
 * Sync side of the component; usable while active, until shut down.
 */
class SyncManager {
    @Volatile
    var active: Boolean = true

    fun shutdown() {
        active = false
    }
}
