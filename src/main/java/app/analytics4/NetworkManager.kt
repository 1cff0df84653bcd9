/*
 * Holds a volatile active flag, true from creation, which AppComponent.requireActive checks.
 */
package app.analytics4

/**
 * Network side of the component; usable while active.
 */
class NetworkManager {
    @Volatile
    var active: Boolean = true
}
