/*
 * Creates or reuses one state object through the composer. It then passes that state and the
 * stored args to an EffectLambda and a ScreenLambda, each wrapped by e_2.b and handed to o0_2.a.
 */
package app.ui.runtime;

import J.o0_2;

import L.i_2;
import L.j0_2;
import L.s0_2;

import kotlin.Unit;

import T.e_2;

import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    public final Object[] args;
    public final String description;
    public final String title;

    public StateLambda(String title, String description, Object[] args) {
        this.args = args;
        this.title = title;
        this.description = description;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            Object remembered = composer.f();
            // The s0_2 starting from 0 is built only when composer.f() returns the sentinel, so
            // later calls reuse the same object.
            if (remembered == i_2.a_2.a) {
                remembered = new s0_2(0);
                composer.C(remembered);
            }
            j0_2 state = (j0_2) remembered;
            Object[] args;
            // Both lambdas get the same state and args, so the kind 0 ThunkRunner that
            // EffectLambda builds acts on the object ScreenLambda receives.
            o0_2.a(null, null, null, null, null, e_2.b(958604965, new EffectLambda(args = this.args, state), composer), 0, false, null, 0.0F, 0L,
                    0L, 0L, 0L, 0L, e_2.b(57310875, new ScreenLambda(this.title, this.description, args, state), composer), composer, 196608);
        } else {
            composer.r();
        }
        return Unit.a;
    }
}
