package settings

/**
 * The settings the splash view model is given.
 */
class SettingsStore
