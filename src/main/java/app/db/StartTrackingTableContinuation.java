/*
 * Saves the locals of a suspended startTrackingTable call: the TransactionRunner, a table name, a
 * table-name array with a count and an index, and a table id. invokeSuspend stores the resumed
 * value and re-enters startTrackingTable with this object.
 */
package app.db;

/**
 * Continuation for [TriggerBasedInvalidationTracker.startTrackingTable]
 */
@internal.DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {328, 333}, m = "startTrackingTable")
public final class StartTrackingTableContinuation extends internal.ContinuationImpl {

    public final TriggerBasedInvalidationTracker tracker;

    public TransactionRunner runner;

    public String tableName;

    public String[] tableNames;

    public Object result;

    public int flags;

    public int count;

    public int index;

    public int tableId;

    public StartTrackingTableContinuation(TriggerBasedInvalidationTracker triggerInvalidationTracker, internal.ContinuationImpl completion) {
        super(completion);
        this.tracker = triggerInvalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // The middle arguments are null and 0, so the re-entered call gets its data only from the
        // tracker and this object.
        return TriggerBasedInvalidationTracker.startTrackingTable(this.tracker, null, 0, this);
    }
}
