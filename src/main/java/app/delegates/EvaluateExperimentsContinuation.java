/*
 * Suspension frame for Ae.k.e: its fields keep the iterator, experiment lists, current item and
 * ids alive across suspension points. invokeSuspend stores the resumed value and re-enters Ae.k.e
 * with this frame.
 */
package app.delegates;

import he.u_2;

import java.util.Iterator;
import java.util.List;

@Tf.e_2(c = "com.urbanairship.experiment.ExperimentManager", f = "ExperimentManager.kt", l = {66, 71, 72, 79}, m = "evaluateExperiments-0E7RQCE$suspendImpl", v = 1)
public final class EvaluateExperimentsContinuation extends Tf.c_2 {
    public Iterator iterator;
    public List experiments;
    public List results;
    public u_2 source;
    public Ae.c_2 current;
    public Ae.k manager;
    public String name;
    public String id;
    public Object result;
    public int label;
    public final Ae.k owner;

    public EvaluateExperimentsContinuation(final Ae.k owner, final Tf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resuming, so the callee reuses it instead of
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        final Object value = Ae.k.e(this.owner, null, null, this);
        if (value == Sf.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        // A finished value is wrapped in a new Nf.n_2; the suspended marker passes through
        // unwrapped.
        return new Nf.n_2<>(value);
    }
}
