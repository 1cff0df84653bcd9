/*
 * Two overloads append an Int or a Boolean and then the suffix to the given builder, which is
 * changed in place, and return its whole text.
 */
package strings

/**
 * The toString() endings of the data classes: appends the last value and the suffix and returns
 * the text.
 */
object StringBuilders {

    @JvmStatic
    fun finishWith(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finishWith(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
