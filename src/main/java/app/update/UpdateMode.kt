/*
 * FirstRule's updateType returns IMMEDIATE, and SecondRule's returns FLEXIBLE.
 */
package app.update

/**
 * How an update is installed: in the background while the app runs, or blocking the app.
 */
enum class UpdateMode {
    FLEXIBLE,
    IMMEDIATE
}
