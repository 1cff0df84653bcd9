/*
 * Parses percent text into a fraction of one.
 */
package app.layout2;

import java.util.regex.Pattern;

public final class PercentParser {
    public static final Pattern NON_NUMERIC_PATTERN = Pattern.compile("[^\\d.]");
    public static final Pattern PERCENT_PATTERN = Pattern.compile("^\\d{1,3}%$");

    public static float parsePercent(String str) {
        String replacement = "";
        // Everything except digits and dots is dropped first, so "45%" gives 45 and then 0.45;
        // text with no digits throws NumberFormatException.
        float value = Float.parseFloat(NON_NUMERIC_PATTERN.matcher(str).replaceAll(replacement));
        return value / 100.0f;
    }
}
