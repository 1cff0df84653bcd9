package app.consent

/**
 * Tracks the consent screen for the consent view model; it keeps no state of its own.
 */
class ConsentTracker
