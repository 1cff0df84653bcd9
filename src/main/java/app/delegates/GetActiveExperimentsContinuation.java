/*
 * Resumption frame for owner.f: experiments survives suspension and label records where to resume.
 * invokeSuspend saves the incoming result, then calls owner.f(null, this) again and returns
 * whatever it gives, the suspended marker included.
 */
package app.delegates;

@Tf.e_2(c = "com.urbanairship.experiment.ExperimentManager", f = "ExperimentManager.kt", l = 130, m = "getActiveExperiments", v = 1)
public final class GetActiveExperimentsContinuation extends Tf.c_2 {
    public Ae.q_2 experiments;
    public Object result;
    public int label;
    public final Ae.k owner;

    public GetActiveExperimentsContinuation(final Ae.k owner, final Tf.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.f(null, this);
    }
}
