/*
 * Carries resume state for the suspending owner.b call: invokeSuspend saves the incoming result
 * and re-enters owner.b with this object, so work continues where it stopped.
 */
package app.dispatch;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.urbanairship.iam.InAppMessageAutomationPreparer", f = "InAppMessageAutomationPreparer.kt", l = {86, 100}, m = "prepareAssets-BWLJW6A", v = 1)
public final class PrepareAssetsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final u_2 owner;

    public PrepareAssetsContinuation(u_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention that tells the resumed
        // function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = owner.b(null, null, false, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
