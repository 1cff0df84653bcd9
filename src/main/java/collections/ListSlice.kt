/*
 * A random-access window of sliceSize elements starting at fromIndex in list; both bounds are
 * mutable and start as an empty slice.
 */
package collections

import java.util.RandomAccess

internal class ListSlice<T>(private val list: List<T>): AbstractSizedList<T>(),
    RandomAccess {
    // Start offset and length of the slice within list
    var fromIndex = 0
    var sliceSize = 0

    override val size: Int get() = sliceSize

    override fun get(index: Int): T {
        // Only slice bounds are checked here; fromIndex + index must also fit list.
        if (index < 0 || index >= sliceSize) {
            throw IndexOutOfBoundsException("index: $index, size: $sliceSize")
        }
        return list[fromIndex + index]
    }
}
