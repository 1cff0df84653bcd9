/*
 * Stateless two-argument callback, shared through INSTANCE, that calls n1_2.c with fixed arguments
 * when composer.A returns true and calls composer.r() otherwise.
 */
package app.ui.runtime;

import J.n1_2;

import L.i_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    public ContentLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            // Every argument except composer is a constant, so each call passes the same values.
            n1_2.c(null, 0L, 0L, 0L, 0L, 0, false, 0, null, null, composer, 6);
        } else {
            composer.r();
        }
        return Unit.a;
    }
}
