/*
 * Forwards a stored title, description and argument array to ActionKt.Action, and falls back to
 * composer.r() when composer.A returns false.
 */
package app.ui.runtime;

import L.i_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

public final class CopyLambda implements Function2 {
    public final Object[] args;
    public final String description;
    public final String title;

    public CopyLambda(String title, String description, Object[] args) {
        this.title = title;
        this.description = description;
        this.args = args;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.A(changed & 1, (changed & 3) != 2)) {
            Object[] args = this.args;
            // Arrays.copyOf gives Action a fresh array of the same length, so changes Action makes
            // to it do not reach the stored args.
            ActionKt.Action(this.title, this.description, composer, Arrays.copyOf(args, args.length));
        } else {
            composer.r();
        }
        return Unit.a;
    }
}
