/*
 * Single boolean query, isSatisfied, that implementers answer for callers to test.
 */
package app.search.listings;

public interface PropertyChangeListener {
    boolean isSatisfied();
}
