/*
 * Receives tick and reset events, each carrying a long progress value.
 */
package app.timing2;

public interface TickListener {
    void onTick(long progressSinceLastTickMs);
    void onReset(long progressSinceLastTickMs);
}
