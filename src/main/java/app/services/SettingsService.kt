package app.services

/**
 * The settings service type the application registers; DefaultSettingsService implements it.
 */
interface SettingsService
