package settings

/**
 * The app-wide module the root component passes to its providers.
 */
class ThemeSettings
