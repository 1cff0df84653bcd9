package core

/**
 * Resolved by BaseScreenTracker from the IoC container; no caller uses a member yet.
 */
interface ScreenConfig
