/*
 * Runs one of two jobs, chosen by the kind fixed at construction. Kind 0 treats the target as a
 * HitDispatch and dispatches its hits, but only off the main thread; on the main looper it
 * resubmits itself to the tracker's executor. Any other kind treats the target as a Session and
 * clears its pending task reference.
 */
package app.analytics3;

import android.os.Looper;

import app.analytics.ExecutorHolder;
import app.analytics4.Session;
import app.injection.Preconditions;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    HitDispatch hitDispatch = (HitDispatch) this.target;
                    // A zero scheduledTime means no dispatch is pending. The flag is read and
                    // reset before dispatching, so a run finding zero does nothing.
                    boolean wasScheduled = hitDispatch.scheduledTime != 0;
                    hitDispatch.scheduledTime = 0L;
                    if (wasScheduled) {
                        ((HitDispatch) this.target).dispatch();
                    }
                } else {
                    // never dispatch on the main thread; re-run on the executor
                    ExecutorHolder holder = ((HitDispatch) this.target).tracker.executorHolder;
                    Preconditions.checkNotNull(holder);
                    // Submitting this same task keeps kind 0, so on the executor thread it takes
                    // the first branch.
                    holder.executor.submit(this);
                }
                return;
            default:
                ((Session) this.target).pendingTask = null;
                return;
        }
    }
}
