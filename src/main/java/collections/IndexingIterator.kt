/*
 * Pairs each element of the wrapped iterator with a running zero-based index.
 */
package collections

import app.callbacks.throwIndexOverflow

internal class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): IndexedValue<T> {
        // After Int.MAX_VALUE elements the counter wraps negative, so next throws.
        val current = index++
        if (current < 0) {
            throwIndexOverflow()
        }
        return IndexedValue(current, iterator.next())
    }
}
