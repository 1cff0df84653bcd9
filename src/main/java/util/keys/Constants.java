/*
 * Shares a regex matching any single character that is not a letter or digit, and a fixed tag
 * string.
 */
package util.keys;

import kotlin.text.Regex;

public final class Constants {
    public static final Regex alphanumericPattern;
    public static final String contextReceiverTag;

    static {
        alphanumericPattern = new Regex("[^\\p{L}\\p{Digit}]");
        contextReceiverTag = "$context_receiver";
    }
}
