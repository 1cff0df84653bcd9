/*
 * Fills text patterns by plain substring replacement, with no escaping and no format syntax.
 */
package formatting

/**
 * Fills text patterns.
 */
class TextFormatter {

    /**
     * For example, replacePlaceholder("{n} of {n}", "{n}", "3") gives "3 of 3".
     */
    companion object {

        /**
         * The pattern with every occurrence of placeholder replaced by value.
         */
        @JvmStatic
        fun replacePlaceholder(pattern: String, placeholder: String, value: String): String =
            pattern.replace(placeholder, value)
    }
}
