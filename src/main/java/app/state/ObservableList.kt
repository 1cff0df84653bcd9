package app.state


/**
 * A custom, observable collection.
 *
 * It acts as a wrapper around a standard [ArrayList] and implements the read-only [Collection]
 * interface. Its primary purpose is to emit change events (additions, removals and resets) via
 * the [listener] function, so that other parts of the application can react to data changes.
 *
 * @param T The type of elements in the list.
 */
class ObservableList<T> : Collection<T> {

    /** The internal, underlying [ArrayList] that stores the data. */
    val items = ArrayList<T>()

    /** A listener that is notified of any changes to the list. */
    var listener: ((ListChange<T>) -> Unit)? = null

    /**
     * Adds a single item to the end of the list and notifies the listener on success.
     * @param element The item to add.
     * @return `true` if the item was added successfully, `false` otherwise.
     */
    fun add(element: T): Boolean {
        // The local name refers to the same ArrayList as items, so its size already counts the new
        // element.
        val list = items
        val result = items.add(element)

        // ArrayList.add always returns true, so an event is posted for every call.
        if (result) {
            // Post a change event to the listener, indicating an item was added at a specific index.
            listener?.invoke(
                ListChange(
                    type = ChangeType.ADD,
                    index = list.size - 1,
                    newItems = emptyList<T>() + element
                )
            )
        }

        return result
    }

    /**
     * Appends all elements from the specified collection to the end of the list in a single operation,
     * emitting only one change event.
     * @param elements The collection containing elements to append.
     */
    fun appendAll(elements: Collection<T>) {
        // Empty input returns early with no event, so listeners never see a zero-length ADD.
        if (elements.isNotEmpty()) {
            val list = items
            val result = list.addAll(elements)

            if (result) {
                // Post a single event indicating a block of items was added.
                val startIndex = list.size - elements.size
                val changeEvent = ListChange(
                    type = ChangeType.ADD,
                    index = startIndex,
                    newItems = elements.toList()
                )
                listener?.invoke(changeEvent)
            }
        }
    }

    /**
     * Removes all elements from the list and notifies the listener.
     */
    fun clear() {
        items.clear()

        // RESET is posted even when the list was already empty; it carries no items, so listeners
        // must reread the whole list.
        listener?.invoke(ListChange(type = ChangeType.RESET))
    }

    /**
     * Returns `true` if the list contains the specified element.
     */
    override fun contains(element: T): Boolean = items.contains(element)

    /**
     * Returns `true` if the list contains all elements of the specified collection.
     */
    override fun containsAll(elements: Collection<T>): Boolean = items.containsAll(elements)

    /**
     * Removes a single item from the list and notifies the listener if the item was found and removed.
     * @param element The item to remove.
     */
    fun removeElement(element: T) {
        val list = items
        // Check if the element exists in the list before attempting removal.
        if (list.contains(element as T)) {
            // indexOf finds the first match, so with duplicates only the earliest copy is removed.
            val oldIndex = list.indexOf(element as T)

            // Remove by index to get the removed item for the event.
            val removedItem = list.removeAt(oldIndex)

            // REMOVE events fill oldIndex and oldItems, leaving index and newItems at their
            // defaults.
            val changeEvent = ListChange(
                type = ChangeType.REMOVE,
                oldIndex = oldIndex,
                oldItems = emptyList<T>() + removedItem
            )

            // Nothing is posted when the element is absent.
            listener?.invoke(changeEvent)
        }
    }

    /** The item at [index], as the location step's tag list reads it. */
    operator fun get(index: Int): T = items[index]

    /**
     * Returns `true` if the list is empty (contains no elements).
     */
    override fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Returns an iterator over the elements of this list.
     */
    override fun iterator(): MutableIterator<T> = items.iterator()

    /**
     * Returns the number of elements in this list.
     */
    override val size: Int
        get() = items.size
}
