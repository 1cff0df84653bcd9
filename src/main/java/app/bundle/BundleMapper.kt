/*
 * Converts a map into a Bundle keyed by each key's toString, recursing into nested maps and into
 * arrays of maps.
 */
package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<*, *>.toBundle(): Bundle
{
    return entries.map {
        var value = it.value
        val name = it.key.toString()
        when {
            value is Map<*, *> -> value = value.toBundle()
            value is Array<*> -> {
                val type = value.javaClass.componentType
                if (Map::class.java.isAssignableFrom(type!!)) {
                    value = (value as Array<Map<*, *>>)
                        .map { it.toBundle() }
                        .toTypedArray()
                }
            }
        }

        name to value
    }.toTypedArray().let {
        // Other values are passed as they are, and bundleOf throws IllegalArgumentException for a
        // type a Bundle cannot hold.
        bundleOf(*it)
    }
}
