/*
 * Puts the message first and the value after it with no separator; a null value appends "null".
 */
package util;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The message followed by the value, e.g. "The tag for x is invalid. Received: layout/y_0".
     */
    public static String concat(Object value, String message) {
        return message + value;
    }
}
