/*
 * Resumption state for AirshipDalleDex.addEvent$suspendImpl. When resumed, invokeSuspend records
 * the incoming result, sets the top bit of label and calls that method again with the owner, a
 * null second argument and this object, which also carries the fields L$0 and L$1.
 */
package dalledex;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.urbanairship.dalledex.AirshipDalleDex", f = "AirshipDalleDex.kt", l = {100}, m = "addEvent$suspendImpl", v = 1)
public final class AddEventContinuation extends ContinuationImpl {
    public AirshipDalleDex L$0;
    public DalleDex L$1;
    public int label;
    public final AirshipDalleDex owner;

    public Object result;

    public AddEventContinuation(AirshipDalleDex owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AirshipDalleDex.addEvent$suspendImpl(this.owner, null, this);
    }
}
