/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package callbacks

/**
 * Called with a text field's whole text after each change.
 */
fun interface Callback {
    fun invoke(text: String)
}
