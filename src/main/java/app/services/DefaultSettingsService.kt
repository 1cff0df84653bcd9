package app.services

/**
 * The settings service ComponentFactory builds.
 */
class DefaultSettingsService : SettingsService
