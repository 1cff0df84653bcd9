/*
 * Supplies one flag's value on demand, as an untyped value that may be null.
 */
package flags

/**
 * Supplies the value of one flag.
 */
interface FlagSupplier {
    fun get(): Any?
}
