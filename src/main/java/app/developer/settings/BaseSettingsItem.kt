package app.developer.settings

/**
 * A row of the developer settings list: a section header, a switch or a spinner.
 */
abstract class BaseSettingsItem
