/*
 * Fans each tick or reset out to every entry of listeners in insertion order, duplicates included.
 */
package app.timing2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/** Forwards ticks and resets to a copy of the registered listeners. */
public final class TickBroadcaster implements TickListener {

    public final ArrayList<TickListener> listeners = new ArrayList<>();

    @Override
    public void onTick(long progressSinceLastTickMs) {
        // Iterating a snapshot lets a listener add or remove listeners mid-callback without
        // ConcurrentModificationException; such changes apply from the next event.
        for (TickListener listener : (Iterable<TickListener>) CollectionsKt.toList(listeners))
            listener.onTick(progressSinceLastTickMs);
    }

    @Override
    public void onReset(long progressSinceLastTickMs) {
        for (TickListener listener : (Iterable<TickListener>) CollectionsKt.toList(listeners))
            listener.onReset(progressSinceLastTickMs);
    }
}
