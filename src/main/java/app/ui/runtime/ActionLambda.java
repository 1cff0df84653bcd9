/*
 * Two-argument callback that calls ActionKt.Action with its stored tag, its message and an empty
 * argument array, or calls composer.r() when composer.A returns false.
 */
package app.ui.runtime;

import L.i_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final String message;
    public final String tag;

    public ActionLambda(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // composer.A receives changed & 1 and whether the low two bits differ from 2: changed 2
        // passes 0 and false, changed 3 passes 1 and true.
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            Object[] emptyArgs = new Object[0];
            ActionKt.Action(this.tag, this.message, composer, emptyArgs);
        } else {
            composer.r();
        }
        return Unit.a;
    }
}
