/*
 * Runs one of several actions chosen by kind, casting target to the type that action needs, so
 * kind and target must be paired to match. Kind 0 clears the slider's active thumb and redraws it,
 * kind 1 updates an AppStartTrace, and kind 2 executes a DeferredTask. Any kind other than 0 to 2
 * treats target as a Button.
 */
package ui.animation;

import android.widget.Button;

import com.google.firebase.perf.metrics.AppStartTrace;

import metrics.TraceRecord;
import tasks.DeferredTask;
import timing.TimePoint;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SliderView) this.target).setActiveThumbIndex(-1);
                ((SliderView) this.target).invalidate();
                break;
            case 1:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The action runs only while n is still null, so repeated runs record the trace
                // once.
                if (appStartTrace.n == null) {
                    appStartTrace.n = new TimePoint();
                    long startTime = appStartTrace.b().startTime;
                    TraceRecord.Builder builder = appStartTrace.d;
                    builder.setStartTime(startTime);
                    builder.setDuration(appStartTrace.b().durationUntil(appStartTrace.n));
                    appStartTrace.e(builder);
                }
                break;
            case 2:
                DeferredTask.execute((DeferredTask) this.target);
                break;
            default:
                io.didomi.sdk.notice.ctv.a_2.l((Button) this.target);
                break;
        }
    }
}
