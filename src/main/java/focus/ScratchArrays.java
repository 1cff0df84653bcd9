/*
 * Holds one static two-element int array that all callers share.
 */
package focus;

public final class ScratchArrays {
    public static final int[] scratchOffset = new int[2];
}
