package app.services

/**
 * The settings service type the application registers; DefaultSettingsService implements it.
 */
interface SettingsService {
    /** The search list's rows then show their pictures without swiping. */
    fun isSwipeDisabled(): Boolean
}
