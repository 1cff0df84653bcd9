/*
 * Carries a suspended RemoteDataProvider.refresh call between resumes, holding the provider name,
 * the refresh type and the resumed result beside the state counter that invokeSuspend marks before
 * re-entering refresh with this object.
 */
package app.remotedata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for RemoteDataProvider.refresh.
 */
@DebugMetadata(c = "com.urbanairship.remotedata.RemoteDataProvider", f = "RemoteDataProvider.kt", l = {127}, m = "refresh", v = 1)
public final class RefreshContinuation extends ContinuationImpl {

    public final RemoteDataProvider owner;
    public String providerName;
    public RemoteDataProvider.RefreshType refreshType;
    public Object result;
    public int state;

    public RefreshContinuation(RemoteDataProvider owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered refresh that this is a resume.
        this.state |= Integer.MIN_VALUE;
        return owner.refresh(null, null, 0, this);
    }
}
