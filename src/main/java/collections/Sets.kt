/*
 * Builds new sets by removing or adding elements, keeping the receiver's iteration order and
 * presizing LinkedHashSets with mapCapacity.
 */
package collections

public fun <T> Set<T>.minusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // The flag drops only the first equal element, and a set holds at most one.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

public fun <T> Set<T>.minus(elements: Set<T>): Set<T> {
    val convertToSet = convertToSetForSetOperationWith(elements)
    if (convertToSet.isEmpty())
        return this.toSet()
    // When the converted elements are not a Set, removal falls back to removeAll on a mutable
    // copy.
    if (convertToSet !is Set) return this.toMutableSet().apply { removeAll(convertToSet) }
    val result = LinkedHashSet<T>()
    for (item in this) {
        if (item !in convertToSet) result.add(item)
    }
    return result
}
public fun <T> setOfElements(vararg elements: T): Set<T> = elements.  toCollection(LinkedHashSet(mapCapacity(elements.size)))

public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    val elementsSize = if (elements is Collection<*>) elements.size else null
    // Iterables of unknown size get a guessed capacity of twice the receiver's size, e.g. 4
    // elements size the table for 8.
    val result = LinkedHashSet<T>(mapCapacity(if (elementsSize != null) size + elementsSize else size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
