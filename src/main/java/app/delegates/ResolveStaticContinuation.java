/*
 * Resumption frame for Ae.k.d: invokeSuspend keeps the value it is resumed with, marks label's top
 * bit, then re-enters Ae.k.d with this frame and returns its outcome unchanged.
 */
package app.delegates;

@Tf.e_2(c = "com.urbanairship.experiment.ExperimentManager", f = "ExperimentManager.kt", l = 118, m = "resolveStatic", v = 1)
public final class ResolveStaticContinuation extends Tf.c_2 {
    public Object result;
    public int label;
    public final Ae.k owner;

    public ResolveStaticContinuation(final Ae.k owner, final Rf.d_2<? super ResolveStaticContinuation> continuation) {
        super((Rf.d_2)continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Ae.k.d(this.owner, null, null, this);
    }
}
