/*
 * Keeps the state of a suspended owner.a call so it can resume. The automation, preparer, schedule
 * and message fields hold values across the suspension, and invokeSuspend records the result and
 * re-enters owner.a with this object.
 */
package app.dispatch;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import me.P0_2;

@DebugMetadata(c = "com.urbanairship.iam.InAppMessageAutomationPreparer", f = "InAppMessageAutomationPreparer.kt", l = {39, 49}, m = "prepare-0E7RQCE", v = 1)
public final class PrepareContinuation extends ContinuationImpl {
    public c_2 automation;
    public Pe.c_2 preparer;
    public P0_2 schedule;
    public Ne.a_2 message;
    public Object result;
    public int label;
    public final u_2 owner;

    public PrepareContinuation(u_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.a(null, null, this);
        // A suspension marker passes through unchanged; any other outcome is wrapped in a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result<>(outcome);
    }
}
