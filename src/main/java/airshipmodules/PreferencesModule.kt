package airshipmodules

/**
 * Preferences module of the push client.
 */
class PreferencesModule
