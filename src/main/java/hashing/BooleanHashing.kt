/*
 * Folds a boolean into a running hash. For example, (7, 31, true) gives (7 + 1231) * 31 = 38378.
 */
package hashing

/**
 * The hash step data classes use for a boolean field: (hash so far + the flag's hash) * multiplier.
 */
object BooleanHashing {

    @JvmStatic
    fun combine(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
