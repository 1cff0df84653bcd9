/*
 * A fun interface whose result may be null, as its Any? type allows.
 */
package callbacks

/**
 * Hands out a value when invoked (the diagnostics list of ServiceResolver.attachDiagnostics).
 */
fun interface Provider {
    fun invoke(): Any?
}
