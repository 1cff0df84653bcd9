/*
 * Carries a suspended RemoteData.payloads call across resumes: the public fields keep the call's
 * saved values, and invokeSuspend stores the resumed value and re-enters payloads with a null
 * first argument and this object as the continuation.
 */
package app.remotedata;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state for RemoteData.payloads.
 */
@DebugMetadata(c = "com.urbanairship.remotedata.RemoteData", f = "RemoteData.kt", l = {291}, m = "payloads", v = 1)
public final class PayloadsContinuation extends ContinuationImpl {

    public final RemoteData owner;
    public Collection<?> collection;
    public List<?> items;
    public Iterator<?> iterator;
    public int index;
    public int count;
    public Object result;
    public int flags;

    public PayloadsContinuation(RemoteData owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume in Kotlin's suspend state machine.
        this.flags |= Integer.MIN_VALUE;
        return owner.payloads(null, this);
    }
}
