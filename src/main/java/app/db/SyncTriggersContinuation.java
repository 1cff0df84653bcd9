/*
 * Keeps the state of a suspended syncTriggers call on the tracker, including a TableSet kept
 * across the suspension. invokeSuspend saves the resumed value and calls tracker.syncTriggers with
 * this object.
 */
package app.db;

import app.text.TableSet;

/**
 * Continuation for [TriggerBasedInvalidationTracker.syncTriggers]
 */
@internal.DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {306}, m = "syncTriggers$room_runtime")
public final class SyncTriggersContinuation extends internal.ContinuationImpl {

    public final TriggerBasedInvalidationTracker tracker;

    public Object result;

    public TableSet tableSet;

    public int flags;

    public SyncTriggersContinuation(TriggerBasedInvalidationTracker triggerInvalidationTracker, internal.ContinuationImpl completion) {
        super(completion);
        this.tracker = triggerInvalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so the other bits of flags keep their values.
        this.flags |= Integer.MIN_VALUE;
        return this.tracker.syncTriggers(this);
    }
}
