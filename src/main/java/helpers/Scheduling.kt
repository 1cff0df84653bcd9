/*
 * Holds the single delivery mode, IMMEDIATE, which DEFAULT points at.
 */
package helpers

/**
 * How a combined stream hands on its values; DEFAULT delivers each mapped value at once, on the
 * thread that produced it.
 */
object Scheduling {

    enum class Mode {
        IMMEDIATE
    }

    @JvmField
    val DEFAULT: Mode = Mode.IMMEDIATE
}
