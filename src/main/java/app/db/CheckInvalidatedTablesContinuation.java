/*
 * Holds the resumable state of a suspended checkInvalidatedTables call on a
 * TriggerBasedInvalidationTracker. When the awaited value arrives, invokeSuspend stores it and
 * re-enters that method with this object.
 */
package app.db;

/**
 * Continuation for [TriggerBasedInvalidationTracker.checkInvalidatedTables]
 */
@internal.DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {445, 453}, m = "checkInvalidatedTables")
public final class CheckInvalidatedTablesContinuation extends internal.ContinuationImpl {

    public final TriggerBasedInvalidationTracker tracker;

    public Object result;

    public Object tempResult;

    public int flags;

    public CheckInvalidatedTablesContinuation(TriggerBasedInvalidationTracker triggerInvalidationTracker, internal.ContinuationImpl completion) {
        super(completion);
        this.tracker = triggerInvalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of flags keep their
        // values.
        this.flags |= Integer.MIN_VALUE;
        // The middle argument is null here, so the re-entered call gets its data only from the
        // tracker and this object.
        return TriggerBasedInvalidationTracker.checkInvalidatedTables(this.tracker, null, this);
    }
}
