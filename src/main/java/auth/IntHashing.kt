/*
 * combine adds value to the running hash, then multiplies. For example, combine(2, 3, 31) = (3 +
 * 2) * 31 = 155, and Int overflow wraps silently. mix only delegates to combine, and join appends
 * a null value as the text null.
 */
package auth

object IntHashing {
    /**
     * One step of a 31-based hash: (hash + value) * multiplier, e.g. combine(offset, limit * 31, 31).
     */
    @JvmStatic
    fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /**
     * The same step as [combine], under the name the Java callers use.
     */
    @JvmStatic
    fun mix(value: Int, hash: Int, multiplier: Int): Int = combine(value, hash, multiplier)

    /**
     * Appends [value] and [suffix] to [builder] and returns the text.
     */
    @JvmStatic
    fun join(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
