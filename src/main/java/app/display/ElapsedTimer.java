/*
 * Measures foreground time: a resume stamps resumedAt, and a pause adds the span since then to
 * accumulatedMillis and clears resumedAt to zero. getElapsedMillis returns the stored total plus
 * any span still running. Two nested listeners drive the same fields, one from a Lifecycle and one
 * from activity callbacks. Both listeners hold the timer only through a weak reference. Each pause
 * relies on a resume having come first, because it subtracts resumedAt from the current time.
 */
package app.display;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.urbanairship.UALog;

import activity.ActivityCallbacksAdapter;

import java.lang.ref.WeakReference;

public final class ElapsedTimer {

    /**
     * Wall-clock time of the latest resume, or zero while paused; getElapsedMillis treats zero as
     * "not running".
     */
    public long resumedAt;
    /**
     * Sum of all finished resume-to-pause spans, in milliseconds.
     */
    public long accumulatedMillis;

    public ElapsedTimer() {
        throw null;
    }

    /**
     * For example, with 5000 ms stored and a resume 2000 ms ago the result is 7000; while paused
     * it is just the 5000.
     */
    public final long getElapsedMillis() {
        long elapsed = this.accumulatedMillis;
        if (this.resumedAt > 0) {
            elapsed += System.currentTimeMillis() - this.resumedAt;
        }
        return elapsed;
    }

    public ElapsedTimer(int unused) {
    }

    /**
     * A {@link DefaultLifecycleObserver} that measures elapsed time between OnResume/OnPause calls.
     */
    public static final class TimerLifecycleObserver implements DefaultLifecycleObserver {

        /**
         * Being weak, this reference does not keep the timer reachable; once the timer is gone,
         * each callback only logs a warning.
         */
        public final WeakReference<ElapsedTimer> timerRef;

        public TimerLifecycleObserver(ElapsedTimer timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public final void onDestroy(LifecycleOwner owner) {
            owner.getLifecycle().c(this);
        }

        @Override
        public final void onPause(LifecycleOwner owner) {
            ElapsedTimer timer = this.timerRef.get();
            if (timer != null) {
                // Closes the running span into the total; resetting resumedAt to zero stops
                // getElapsedMillis from counting it twice.
                timer.accumulatedMillis += (System.currentTimeMillis() - timer.resumedAt);
                timer.resumedAt = 0;
            } else {
                UALog.w("DisplayTimer ref was null!");
            }
        }

        @Override
        public final void onResume(LifecycleOwner owner) {
            ElapsedTimer timer = this.timerRef.get();
            if (timer != null) {
                timer.resumedAt = System.currentTimeMillis();
            } else {
                UALog.w("DisplayTimer ref was null!");
            }
        }
    }

    /**
     * An {@link ActivityCallbacksAdapter} that measures elapsed time between OnResume/OnPause calls.
     */
    public static final class TimerActivityCallbacks extends ActivityCallbacksAdapter {

        /**
         * Weak for the same reason as in the lifecycle observer: the callbacks must not keep the
         * timer reachable.
         */
        public final WeakReference<ElapsedTimer> timerRef;

        public TimerActivityCallbacks(ElapsedTimer timer) {
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            ElapsedTimer timer = this.timerRef.get();
            if (timer != null) {
                // Same bookkeeping as the lifecycle pause, so either listener can drive the timer.
                timer.accumulatedMillis += (System.currentTimeMillis() - timer.resumedAt);
                timer.resumedAt = 0;
            } else {
                UALog.w("DisplayTimer ref was null!");
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            ElapsedTimer timer = this.timerRef.get();
            if (timer != null) {
                timer.resumedAt = System.currentTimeMillis();
            } else {
                UALog.w("DisplayTimer ref was null!");
            }
        }
    }
}
