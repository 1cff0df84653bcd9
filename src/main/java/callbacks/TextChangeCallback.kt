/*
 * A fun interface, so a four-argument Kotlin lambda can implement it.
 */
package callbacks

/**
 * Called on each text change with the text (empty when null), start, before and count.
 */
fun interface TextChangeCallback {
    fun invoke(text: String, start: Int, before: Int, count: Int)
}
