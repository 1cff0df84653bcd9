package tracking

/**
 * The parameters of a tracked view that has none.
 */
object EmptyParameters
