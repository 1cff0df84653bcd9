/*
 * Stores the resumable state of a suspended collect on ObservedTableVersions. On resumption it
 * saves the value, marks flags and calls collect again with a null first argument and this object.
 */
package app.db;

/**
 * Continuation for [ObservedTableVersions.collect]
 */
@internal.DebugMetadata(c = "androidx.room.ObservedTableVersions", f = "InvalidationTracker.kt", l = {638}, m = "collect")
public final class ObservedTableVersionsContinuation extends internal.ContinuationImpl {

    public final tracking.ObservedTableVersions collector;

    public Object result;

    public int flags;

    public ObservedTableVersionsContinuation(tracking.ObservedTableVersions versions, internal.ContinuationImpl completion) {
        super(completion);
        this.collector = versions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        this.collector.collect(null, this);
        // Whatever collect returns is discarded, so the caller always sees COROUTINE_SUSPENDED.
        return intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
