/*
 * Declares a single no-argument completion hook, onDone.
 */
package ui.animation;

public interface Callback<S> {
    void onDone();
}
