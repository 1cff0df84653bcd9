/*
 * Resumption state for DalleDexApiClient.uploadEvents. When resumed, invokeSuspend stores the
 * incoming result, sets the top bit of label and calls uploadEvents again with this object and two
 * null arguments.
 */
package dalledex;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.urbanairship.dalledex.DalleDexApiClient", f = "DalleDexApiClient.kt", l = {53}, m = "uploadEvents", v = 1)
public final class UploadEventsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DalleDexApiClient this$0;

    public UploadEventsContinuation(DalleDexApiClient client, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadEvents(this, null, null);
    }
}
