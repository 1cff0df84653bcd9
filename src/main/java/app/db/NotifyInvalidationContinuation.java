/*
 * Carries the suspended state of notifyInvalidation on a TriggerBasedInvalidationTracker,
 * including a TableSet kept across the suspension. invokeSuspend records the resumed value and
 * calls the method again with this object.
 */
package app.db;

import app.text.TableSet;

/**
 * Continuation for [TriggerBasedInvalidationTracker.notifyInvalidation]
 */
@internal.DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {417}, m = "notifyInvalidation")
public final class NotifyInvalidationContinuation extends internal.ContinuationImpl {

    public final TriggerBasedInvalidationTracker tracker;

    public Object result;

    public TableSet tableSet;

    public int flags;

    public NotifyInvalidationContinuation(TriggerBasedInvalidationTracker triggerInvalidationTracker, internal.ContinuationImpl completion) {
        super(completion);
        this.tracker = triggerInvalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits of flags stay as they were.
        this.flags |= Integer.MIN_VALUE;
        return TriggerBasedInvalidationTracker.notifyInvalidation(this.tracker, this);
    }
}
