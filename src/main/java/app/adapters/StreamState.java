/*
 * Mutable holder for startUs, endUs and an endOfStream flag, with no behaviour of its own.
 */
package app.adapters;

public final class StreamState {
    public long endUs;
    public boolean endOfStream;
    public long startUs;
}
