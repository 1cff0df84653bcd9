/*
 * Mutable float box that ViewPropertyBinding reads and writes instead of a view.
 */
package animation;

public final class FloatHolder {
    public float value;
}
