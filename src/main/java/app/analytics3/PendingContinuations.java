/*
 * Collects suspended coroutine continuations in a shared list so that resumeAll can wake every
 * waiter at once with Unit.
 */
package app.analytics3;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PendingContinuations {
    public final ArrayList continuations;

    public PendingContinuations(ArrayList continuations) {
        this.continuations = continuations;
    }

    public PendingContinuations() {
        this(new ArrayList());
    }

    public void resumeAll() {
        // Locking the list makes resuming and clearing one step for any code that locks the same
        // list. Clearing afterwards means each continuation is resumed only once.
        synchronized (this.continuations) {
            Iterator it = this.continuations.iterator();
            while (it.hasNext()) {
                ((Continuation) it.next()).resumeWith(Unit.INSTANCE);
            }
            this.continuations.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
