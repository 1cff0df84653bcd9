/*
 * Throws IllegalArgumentException or IllegalStateException with the given message; neither method
 * returns normally.
 */
package checks;

public final class Preconditions {
    public static final void failArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void failState(String str) {
        throw new IllegalStateException(str);
    }
}
