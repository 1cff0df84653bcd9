/*
 * Text already in the builder stays in front, because describe appends to the builder and returns
 * its whole content.
 */
package app.text

/**
 * Builds the "not registered" messages of the IoC lookups: the type's name and the suffix.
 */
object MessageBuilder {
    @JvmStatic
    fun describe(factory: Any?, type: Class<*>, builder: StringBuilder, suffix: String): String =
        builder.append(type.name).append(suffix).toString()
}
