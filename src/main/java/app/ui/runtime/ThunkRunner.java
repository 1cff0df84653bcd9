/*
 * No-argument callback whose kind picks its behaviour. Kind 0 advances an index held in receiver,
 * modulo the length of the argument array. Any other kind runs an optional preceding ThunkRunner
 * and then the argument callback. Both paths return Unit.a.
 */
package app.ui.runtime;

import delegates.DelegateHost;

import kotlin.reflect.KProperty;

import L.j0_2;

import kotlin.Unit;

public final class ThunkRunner implements bg.a_2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ThunkRunner(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    // Step the index forward, wrapping around at the end of the array.
                    j0_2 index = (j0_2) receiver;
                    // For a three-element array and a current value of 2, (2 + 1) % 3 gives 0,
                    // which is passed to h; an empty array makes the modulo throw
                    // ArithmeticException.
                    index.h((index.i() + 1) % ((Object[]) argument).length);
                    return Unit.a;
                }
            default:
                {
                    KProperty<Object>[] delegatedProperties = DelegateHost.delegatedProperties;
                    // Run the preceding callback, if any, then the given one.
                    ThunkRunner before = (ThunkRunner) receiver;
                    if (before != null) {
                        before.invoke();
                    }
                    ((bg.a_2) argument).invoke();
                    return Unit.a;
                }
        }
    }
}
