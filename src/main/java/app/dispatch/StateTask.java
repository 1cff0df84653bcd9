/*
 * Runs one of five actions picked by selector: two build log messages, one resumes a Recomposer
 * frame awaiter, one builds a value from an X_2, and the default drains a set held in a state
 * flow. target must have the type the selected case casts to.
 */
package app.dispatch;

import androidx.compose.runtime.Recomposer;

import Lh.V_2;
import Lh.X_2;

import Nh.D_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.P0_2;

import wh.j0_2;

import zh.k0_2;

public final class StateTask implements Function0 {

    public final int selector;
    public final Object target;

    public StateTask(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return "Failed to resolve adapter " + ((P0_2) target).a;
            case 1: {
                Recomposer recomposer = (Recomposer) target;
                Object awaitFrameLock = recomposer.b;
                wh.i_2<Unit> continuation;
                // The continuation is taken and the shutdown check is made under the recomposer's
                // lock, but the continuation is resumed only after the lock is released. A state
                // at or before ShuttingDown in the enum order throws instead of resuming.
                synchronized (awaitFrameLock) {
                    continuation = recomposer.w();
                    if (((Recomposer.State) recomposer.t.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw D_2.b("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d);
                    }
                }
                if (continuation != null) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 2:
                X_2 source = (X_2) target;
                // A non-null b yields an empty list, and a null b passes null on to V_2.b.
                ArrayList arrayList = source.b != null ? new ArrayList(0) : null;
                return V_2.b(arrayList);
            case 3:
                return "Waiting for remote data to refresh successfully " + ((gf.y_2) target);
            default: {
                ie.t_2 holder = (ie.t_2) target;
                k0_2 stateFlow = holder.e;
                Object value;
                // If j returns false, the loop rereads the set and repeats, so an element may
                // receive d(null) more than once.
                do {
                    value = stateFlow.getValue();
                    Iterator it = ((Set) value).iterator();
                    while (it.hasNext()) {
                        ((j0_2) it.next()).d(null);
                    }
                } while (!stateFlow.j(value, Of.x_2.a));
                return Unit.INSTANCE;
            }
        }
    }
}
