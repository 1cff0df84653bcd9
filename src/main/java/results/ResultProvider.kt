/*
 * A single-method source of an untyped result value.
 */
package results

/**
 * Provides one result value.
 */
interface ResultProvider {
    fun getResult(): Any
}
