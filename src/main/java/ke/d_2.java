/*
 * Continuation for f_2.b: on resume it stores the result in k, flags the label in m and calls b
 * again with itself, passing a suspend marker up unchanged and wrapping any finished value in n_2.
 */
package ke;

import Nf.n_2;

@Tf.e_2(c = "com.urbanairship.automation.audiencecheck.AdditionalAudienceCheckerResolver", f = "AdditionalAudienceCheckerResolver.kt", l = 43, m = "resolve-0E7RQCE", v = 1)
public final class d_2 extends Tf.c_2 {
    public Object k;
    public int m;
    public final f_2 l;

    public d_2(f_2 resolver, Tf.c_2 completion) {
        super(completion);
        this.l = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.k = result;
        // sign bit marks the label as resumed
        this.m |= Integer.MIN_VALUE;
        Object resolved = this.l.b(null, null, this);
        if (resolved == Sf.a_2.COROUTINE_SUSPENDED) {
            return resolved;
        }
        return new n_2<>(resolved);
    }
}
