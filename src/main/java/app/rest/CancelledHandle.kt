/*
 * Calls cancel at construction, before any caller holds the handle.
 */
package app.rest

/**
 * The handle of a call that was never sent (no connection): it counts as cancelled.
 */
class CancelledHandle : CallHandle() {
    init {
        cancel()
    }
}
