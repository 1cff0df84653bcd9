/*
 * Rounds a float up to a whole int: 2.1f gives 3, -2.7f gives -2.
 */
package app.compose;

public final class RoundingUtils {
    public static final int ceilRound(float value) {
        return Math.round((float) Math.ceil(value));
    }
}
