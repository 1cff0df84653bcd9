package app.ui.list

/**
 * Base of the ad items of the result list; the ad items all pass 0 for their kind.
 */
abstract class BaseItem(kind: Int)
