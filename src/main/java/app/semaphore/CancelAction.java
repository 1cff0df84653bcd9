/*
 * Three-argument callback that cancels the held segment and returns Unit.
 */
package app.semaphore;

import runtime.Unit;

import functions.TriFunction;

import context.ExecutionContext;

public final class CancelAction implements TriFunction {
    public final SegmentBase action;

    public CancelAction(SegmentBase action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // The arguments are cast before cancel runs, so wrong types throw and nothing is
        // cancelled.
        Throwable cause = (Throwable) first;
        Unit unit = (Unit) second;
        ExecutionContext frame = (ExecutionContext) third;
        this.action.cancel();
        return Unit.INSTANCE;
    }
}
