package app.di4

/**
 * The module that the developer settings' view model provider takes.
 */
interface DeveloperSettingsModule
