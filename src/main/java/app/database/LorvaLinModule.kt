package app.database

/**
 * Dagger module of the hidden-listings screen. Its provider classes in this package only touch
 * it, so it holds no state.
 */
class LorvaLinModule
