/*
 * Saves the locals of a suspended stopTrackingTable call: the TransactionRunner, a table name, and
 * a table-name array with a count and an index. invokeSuspend stores the resumed value and
 * re-enters stopTrackingTable with this object.
 */
package app.db;

/**
 * Continuation for [TriggerBasedInvalidationTracker.stopTrackingTable]
 */
@internal.DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {347}, m = "stopTrackingTable")
public final class StopTrackingTableContinuation extends internal.ContinuationImpl {

    public final TriggerBasedInvalidationTracker tracker;

    public TransactionRunner runner;

    public String tableName;

    public String[] tableNames;

    public Object result;

    public int flags;

    public int count;

    public int index;

    public StopTrackingTableContinuation(TriggerBasedInvalidationTracker triggerInvalidationTracker, internal.ContinuationImpl completion) {
        super(completion);
        this.tracker = triggerInvalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // The middle arguments are null and 0, so the re-entered call gets its data only from the
        // tracker and this object.
        return TriggerBasedInvalidationTracker.stopTrackingTable(this.tracker, null, 0, this);
    }
}
