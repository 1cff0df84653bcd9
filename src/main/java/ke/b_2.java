/*
 * Continuation for a suspending resolve step in f_2: each resume stores the result in r, flags the
 * label in t and calls f_2.a again with this object, whose fields keep locals between suspension
 * points. A COROUTINE_SUSPENDED return passes straight up; any other value is wrapped in n_2.
 */
package ke;

import Nf.n_2;

import Xe.h_2;

import he.u_2;

import java.io.Serializable;

import we.t0_2;

@Tf.e_2(c = "com.urbanairship.automation.audiencecheck.AdditionalAudienceCheckerResolver", f = "AdditionalAudienceCheckerResolver.kt", l = {57,
        58, 62, 66, 79}, m = "doResolve-BWLJW6A", v = 1)
public final class b_2 extends Tf.c_2 {
    public String k;
    public h_2 l;
    public u_2 m;
    public String n;
    public t0_2 o;
    public String p;
    public a_2.b_2 q;
    public Object r;
    public int t;
    public final f_2 s;

    public b_2(f_2 resolver, Tf.c_2 completion) {
        super(completion);
        this.s = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.r = result;
        // sign bit marks the label as resumed
        this.t |= Integer.MIN_VALUE;
        Serializable serializable = f_2.a(this.s, null, null, null, this);
        if (serializable == Sf.a_2.COROUTINE_SUSPENDED) {
            return serializable;
        }
        return new n_2<>(serializable);
    }
}
