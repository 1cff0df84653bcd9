package app.services

/**
 * The settings service ComponentFactory builds.
 */
class DefaultSettingsService : SettingsService {
    // No setting turns it off: rows swipe through their pictures.
    override fun isSwipeDisabled(): Boolean = false
}
