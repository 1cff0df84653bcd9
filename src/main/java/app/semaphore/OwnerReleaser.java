/*
 * Takes a cause, a Unit and an execution context, casting each, and acts only on the semaphore it
 * was built with.
 */
package app.semaphore;

import runtime.Unit;

import functions.TriFunction;

import context.ExecutionContext;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Clears the recorded owner and releases the semaphore. */
public final class OwnerReleaser implements TriFunction {
    public final Semaphore semaphore;
    public final Semaphore.Waiter handler;

    public OwnerReleaser(Semaphore semaphore, Semaphore.Waiter handler) {
        this.semaphore = semaphore;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Throwable cause = (Throwable) first;
        Unit unit = (Unit) second;
        ExecutionContext frame = (ExecutionContext) third;
        AtomicReferenceFieldUpdater updater = Semaphore.ownerUpdater;
        // handler must be non-null, or this throws before the owner is touched.
        this.handler.getClass();
        Semaphore semaphore = this.semaphore;
        // Clearing comes before release, so this callback writes nothing to the semaphore after
        // the permit is handed back.
        updater.set(semaphore, null);
        semaphore.release(null);
        return Unit.INSTANCE;
    }
}
