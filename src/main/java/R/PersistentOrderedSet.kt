/*
 * Keeps an immutable set that remembers insertion order by threading a doubly linked list through
 * a persistent hash map. Each element maps to a HashMapNode holding its previous and next element,
 * with Sentinel marking either end. first and last name the two ends, and both are Sentinel when
 * the set is empty. Every change returns a new set.
 */
package R

import collections.AbstractImmutableSet
import persistent.PersistentSet
import hashmap.PersistentHashMap
import markers.Sentinel

class PersistentOrderedSet<E>(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<E, HashMapNode>
) : AbstractImmutableSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = map.size

    override fun contains(element: E) = map.containsKey(element)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentOrderedSet<E> {
        val m = map
        if(m.containsKey(element)) {
            return this
        }
        if(isEmpty()) {
            val newMap = m.put(element, HashMapNode())
            return PersistentOrderedSet(element, element, newMap)
        }
        // Appends at the tail. The old last node is rebuilt to point forward to element, and the
        // new node points back to it, so iteration from first reaches element last.
        val lastElement = last as E
        val node = m[lastElement]!!
        val newMap = m
            .put(lastElement, HashMapNode(node.prev, element))
            .put(element, HashMapNode(lastElement, Sentinel))
        return PersistentOrderedSet(first, element, newMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentOrderedSet<E> {
        var m = map
        val node = m[element] ?: return this
        val hash = element.hashCode()
        val root = m.root
        val newRoot = root.removeNode(hash, element, 0)
        if(root !== newRoot) {
            m = if(newRoot == null) PersistentHashMap.EMPTY else PersistentHashMap(newRoot, m.size - 1)
        }
        // Relinks the neighbours around the removed entry. Removing b from a, b, c gives a next c
        // and c previous a. Removing a makes b the new first.
        val prev = node.prev
        val next = node.next
        if(prev !== Sentinel) {
            val prevNode = m[prev as E]!!
            m = m.put(prev as E, HashMapNode(prevNode.prev, next))
        }
        if(next !== Sentinel) {
            val nextNode = m[next as E]!!
            m = m.put(next as E, HashMapNode(prev, nextNode.next))
        }
        val newFirst = if(prev !== Sentinel) first else next
        val newLast = if(next !== Sentinel) last else prev
        return PersistentOrderedSet(newFirst, newLast, m)
    }

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(map, first)

    companion object {
        val EMPTY: PersistentOrderedSet<Nothing> = PersistentOrderedSet(
            Sentinel, Sentinel, PersistentHashMap.EMPTY)
    }
}
