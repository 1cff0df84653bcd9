/*
 * Builds a ThunkRunner of kind 0 over the given state and args, keeps it with the composer, and
 * passes it to f0_2.a; composer.r() runs instead when composer.A returns false.
 */
package app.ui.runtime;

import J.f0_2;

import L.i_2;
import L.j0_2;

import kotlin.Unit;

import T.d_2;

import kotlin.jvm.functions.Function2;

public final class EffectLambda implements Function2 {
    public final Object[] args;
    public final j0_2 state;

    public EffectLambda(Object[] args, j0_2 state) {
        this.args = args;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            d_2 contentLambda = ContentHolder.contentLambda;
            Object[] args = this.args;
            boolean argsChanged = composer.i(args);
            Object remembered = composer.f();
            // A new runner is made and stored with composer.C only when composer.i(args) returns
            // true or composer.f() returns the sentinel i_2.a_2.a; otherwise the object from
            // composer.f() is reused.
            if (argsChanged || remembered == i_2.a_2.a) {
                remembered = new ThunkRunner(0, this.state, args);
                composer.C(remembered);
            }
            f0_2.a((bg.a_2) remembered, null, null, 0L, 0L, null, composer, 6);
        } else {
            composer.r();
        }
        return Unit.a;
    }
}
