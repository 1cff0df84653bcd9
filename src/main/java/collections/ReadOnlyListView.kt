package collections

import app.callbacks.lastIndex

/**
 * Size is read from the backing list on each call, so changes to it show through.
 */
internal class ReadOnlyListView<T>(private val list: List<T>) : AbstractSizedList<T>() {
    override val size: Int
        get() {
            return list.size
        }
    override fun get(index: Int): T {
        return list[checkElementIndex(index, this)]
    }
    override fun iterator(): Iterator<T> =
        listIterator()
    override fun listIterator(): ListIterator<T> =
        listIterator(0, this)
    override fun listIterator(index: Int): ListIterator<T> =
        listIterator(index, this)

    // Walks the backing list from its end, so every direction is swapped
    private fun listIterator(index: Int, view: ReadOnlyListView<T>): ListIterator<T> {
        // The position is checked against this view's size, then mirrored, before the backing
        // iterator is opened: position 0 of the view is the end of the backing list.
        val delegateIterator = list.listIterator(view.size - checkPositionIndex(index, view))
        return object : ListIterator<T> by delegateIterator {
            override fun next(): T = delegateIterator.previous()

            // Mirrors the backing position, e.g. lastIndex 4 with backing previousIndex 1 reports
            // 3.
            override fun nextIndex(): Int = view.lastIndex - delegateIterator.previousIndex()

            override fun previous(): T = delegateIterator.next()

            override fun previousIndex(): Int = view.lastIndex - delegateIterator.nextIndex()

            override fun hasNext(): Boolean = delegateIterator.hasPrevious()

            override fun hasPrevious(): Boolean = delegateIterator.hasNext()
        }
    }
}
