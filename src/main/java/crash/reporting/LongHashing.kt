/*
 * Example: mix(1, 31, 5) is (1 + 5) * 31 = 186. Large products wrap around in Int arithmetic.
 */
package crash.reporting

object LongHashing {
    /**
     * One step of a 31-based hash with a long value: (hash + hash of value) * multiplier.
     */
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, value: Long): Int = (hash + java.lang.Long.hashCode(value)) * multiplier
}
