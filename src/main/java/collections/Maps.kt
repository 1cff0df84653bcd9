/*
 * Builds maps from pairs and copies maps into insertion-ordered LinkedHashMaps sized through
 * mapCapacity. Zero or one entries give emptyMap or a singleton map instead.
 */
package collections

public fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V {
    // For other maps, a missing key throws NoSuchElementException naming the key.
    return if (this is MapWithDefault) getOrImplicitDefault() else getOrElse(key) { throw NoSuchElementException("Key $key is missing in the map.") }
}

public fun <K, V> hashMapFrom(vararg pairs: Pair<K, V>): HashMap<K, V> =
    HashMap<K, V>(mapCapacity(pairs.size)).apply { putAll(pairs) }
public fun <K, V> mapFrom(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) LinkedHashMap<K, V>(mapCapacity(pairs.size)).apply { putAll(pairs) } else emptyMap()
public fun <K, V> linkedMapFrom(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> =
    LinkedHashMap<K, V>(mapCapacity(pairs.size)).apply { putAll(pairs) }

internal fun <K, V> HashMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

public fun <K, V> List<Pair<K, V>>.toMap(): Map<K, V> {
    if (this is Collection) {
        return when (size) {
            0 -> emptyMap()
            // One pair becomes a singleton map, so no LinkedHashMap is allocated.
            1 -> mapOf(if (this is List) get(0) else iterator().next())
            else -> LinkedHashMap<K, V>(mapCapacity(size)).also { toMap(it) }
        }
    }
    val result = LinkedHashMap<K, V>()
    toMap(result)
    return when (result.size) {
        0 -> emptyMap()
        1 -> result.toSingletonMap()
        else -> result
    }
}

public fun <K, V> Map<out K, V>.toMapFromMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toSingletonMap()
    else -> toLinkedMap()
}

/**
 * put keeps the first insertion position for a repeated key, so [(a,1),(b,2),(a,3)] yields {a=3,
 * b=2}.
 */
internal fun <K, V> List<Pair<K, V>>.toMap(destination: LinkedHashMap<in K, in V>) {
    for ((key, value) in this) {
        destination.put(key, value)
    }
}

public fun <K, V> Map<out K, V>.toLinkedMap(): LinkedHashMap<K, V> = LinkedHashMap(this)
