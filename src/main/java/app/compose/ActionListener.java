/*
 * Callbacks for start and stop, plus delay and timeout with a long value.
 */
package app.compose;

public interface ActionListener {
    void onStart();

    void onDelay(long value);

    void onStop();

    void onTimeout(long value);
}
