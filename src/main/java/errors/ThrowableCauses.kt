/*
 * One shared instance serves every caller, since the walk keeps no state.
 */
package errors

/**
 * Walks a throwable's cause chain: the throwable itself, then each cause in turn.
 */
class ThrowableCauses {
    /**
     * The walk is lazy: causes are read only as the iterable is traversed, and it ends at the
     * first null cause.
     */
    fun causesOf(throwable: Throwable): Iterable<Throwable> = generateSequence(throwable) { it.cause }.asIterable()

    companion object {
        val instance = ThrowableCauses()
    }
}
