/*
 * A SegmentBase built from an id and pointer count, marked Cancellable.
 */
package app.semaphore;

public final class CancellableSegment extends SegmentBase implements Cancellable {
    public CancellableSegment(int id, int pointers) {
        super(id, pointers);
    }
}
