/*
 * Five outcomes: available, none available, no matching rule, or a flexible or immediate update
 * pending.
 */
package updatecheck

/**
 * The outcome of an update check, as the status handler reports it.
 */
enum class UpdateStatus {
    APP_UPDATE_AVAILABLE,
    APP_UPDATE_NOT_AVAILABLE,
    APP_UPDATE_NO_RULE_MATCH,
    APP_UPDATE_PENDING_FLEXIBLE,
    APP_UPDATE_PENDING_IMMEDIATE
}
