package app.callbacks2

/**
 * Debounces the work of its owner: tasks closer than timeout milliseconds count as one.
 */
class Debouncer(val owner: Any, val timeout: Int)
