package app.base

/**
 * A view that can be registered for activity results.
 */
interface ActivityResultListener
