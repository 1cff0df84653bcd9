/*
 * Numeric comparator that holds when the first value is at least the second; NaN gives false.
 */
package app.analytics3;

public final class GreaterOrEqualComparator extends NumericComparator {
    @Override
    public final boolean compare(double d, double d2) {
        return d >= d2;
    }
}
