/*
 * Carries a suspended RemoteData.waitForRefresh call between resumes; scope and data keep values
 * saved across suspension, and result takes the resumed value.
 */
package app.remotedata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import zh.X_2;

/**
 * Continuation state for RemoteData.waitForRefresh.
 */
@DebugMetadata(c = "com.urbanairship.remotedata.RemoteData", f = "RemoteData.kt", l = {409, 413}, m = "waitForRefresh", v = 1)
public final class WaitForRefreshContinuation extends ContinuationImpl {

    public final RemoteData owner;
    public X_2 scope;
    public RefreshResult data;
    public Object result;
    public int state;

    public WaitForRefreshContinuation(RemoteData owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume before waitForRefresh is re-entered with null arguments and
        // this object.
        this.state |= Integer.MIN_VALUE;
        return owner.waitForRefresh(null, null, this);
    }
}
