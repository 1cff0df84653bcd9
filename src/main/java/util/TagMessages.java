/*
 * Joins message then tag with no separator; a null tag appends the text null.
 */
package util;

/**
 * Builds the messages that report an unexpected layout tag.
 */
public final class TagMessages {
    private TagMessages() {
    }

    /**
     * Returns the message followed by the tag.
     */
    public static String concat(Object tag, String message) {
        return message + tag;
    }
}
