/*
 * A chain segment holding SEGMENT_SIZE atomic slots for the semaphore, where a cancelled waiter's
 * slot is overwritten with the CANCELLED marker.
 */
package app.semaphore;

import primitives.ChainSegment;
import primitives.Marker;

import context.ExecutionContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ChainSegment<SemaphoreSegment> {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getSegmentSize() {
        // This is the same constant that sized slots, so the reported size always matches the
        // array length.
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void markCancelled(int index, ExecutionContext cont) {
        Marker cancelled = SemaphoreConstants.CANCELLED;
        // index must lie in 0 to SEGMENT_SIZE - 1, or the array throws; the marker is stored
        // before onSlotCleaned is called.
        this.slots.set(index, cancelled);
        this.onSlotCleaned();
    }

    @Override
    public final String toString() {
        long segmentId = this.id;
        return "SemaphoreSegment[id=" + segmentId + ", hashCode=" + this.hashCode() + ']';
    }
}
