/*
 * Suspend predicate testing one RemoteData.RefreshStatus for SUCCESS: invoke creates a new
 * instance holding the status and runs its body immediately, returning a Boolean without ever
 * suspending.
 */
package app.remotedata;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Lambda used by waitForRefresh: true once the refresh status is SUCCESS. */
@DebugMetadata(c = "com.urbanairship.remotedata.RemoteData$waitForRefresh$3", f = "RemoteData.kt", l = {}, m = "invokeSuspend", v = 1)
public final class WaitForRefreshLambda extends SuspendLambda implements Function2 {

    public Object state;

    // throw null raises NullPointerException, so working instances come only from the two-argument
    // constructor used by create.
    public WaitForRefreshLambda() {
        super(0);
        // never usable without a completion
        throw null;
    }

    @Override
    public Continuation<Unit> create(Object state, Continuation<?> completion) {
        WaitForRefreshLambda lambda = new WaitForRefreshLambda(2, completion);
        lambda.state = state;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public Object invoke(Object status, Object completion) {
        // Unit is passed as the resume value, so throwOnFailure below lets it through and only the
        // status decides the answer.
        return ((WaitForRefreshLambda) (Object) create(status, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        RemoteData.RefreshStatus status = ((RemoteData.RefreshStatus) this.state);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only SUCCESS returns true; NONE and every other status return false.
        return status == RemoteData.RefreshStatus.SUCCESS;
    }

    public WaitForRefreshLambda(int arity,
                                Continuation completion) {
        super(arity, completion);
    }
}
