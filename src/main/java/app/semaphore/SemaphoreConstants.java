/*
 * Shared tuning values and sentinel markers for the semaphore code, all fixed once at class
 * initialization.
 */
package app.semaphore;

import primitives.Marker;
import primitives.SystemProperties;

public final class SemaphoreConstants {
    /**
     * Both ints come from SystemProperties.intProperty under a property key; SEGMENT_SIZE sets the
     * slot count of each segment.
     */
    public static final int MAX_SPIN_CYCLES = SystemProperties.intProperty(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
    public static final Marker PERMIT;
    public static final Marker TAKEN;
    public static final Marker BROKEN;
    public static final Marker CANCELLED;
    public static final int SEGMENT_SIZE = SystemProperties.intProperty(16, "kotlinx.coroutines.semaphore.segmentSize", 12);

    static {
        PERMIT = new Marker(0, "PERMIT");
        TAKEN = new Marker(0, "TAKEN");
        BROKEN = new Marker(0, "BROKEN");
        CANCELLED = new Marker(0, "CANCELLED");
    }
}
