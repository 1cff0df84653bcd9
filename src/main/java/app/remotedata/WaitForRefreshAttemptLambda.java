/*
 * Suspend predicate over RemoteData.RefreshStatus: invoke builds a fresh copy via create, stores
 * the status, and runs invokeSuspend at once, which returns a Boolean and never suspends.
 */
package app.remotedata;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Lambda used by waitForRefreshAttempt: true once the refresh status is no longer NONE. */
@DebugMetadata(c = "com.urbanairship.remotedata.RemoteData$waitForRefreshAttempt$3", f = "RemoteData.kt", l = {}, m = "invokeSuspend", v = 1)
public final class WaitForRefreshAttemptLambda extends SuspendLambda implements Function2 {

    // Status handed to create, read back and cast to RefreshStatus in invokeSuspend.
    public Object state;

    public WaitForRefreshAttemptLambda() {
        super(0);
        // never usable without a completion
        throw null;
    }

    @Override
    public Continuation<Unit> create(Object state, Continuation<?> completion) {
        // Arity 2 matches the Function2 contract, and each call gets its own instance, so one
        // check's status never leaks into another.
        WaitForRefreshAttemptLambda lambda = new WaitForRefreshAttemptLambda(2, completion);
        lambda.state = state;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public Object invoke(Object status, Object completion) {
        return ((WaitForRefreshAttemptLambda) (Object) create(status, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        RemoteData.RefreshStatus status = ((RemoteData.RefreshStatus) this.state);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the status is tested.
        ResultKt.throwOnFailure(result);
        // Any status other than NONE yields true, for example SUCCESS gives true while NONE gives
        // false.
        return status != RemoteData.RefreshStatus.NONE;
    }

    public WaitForRefreshAttemptLambda(int arity,
                                       Continuation completion) {
        super(arity, completion);
    }
}
