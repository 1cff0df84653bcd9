/*
 * Constant array holding three theme attribute resource ids.
 */
package app.automation2;

public final class ThemeAttributes {

    // Attribute resource ids.
    public static final int[] attrs = {2130970561,
            2130970564, 2130970565};
}
