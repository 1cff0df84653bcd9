/*
 * Provides the NO_OWNER marker and a factory for a Semaphore built with false.
 */
package app.semaphore;

import primitives.Marker;

public final class SemaphoreSupport {
    public static final Marker noOwner = new Marker(0, "NO_OWNER");

    public static Semaphore createSemaphore() {
        return new Semaphore(false);
    }
}
