/*
 * Runnable that picks its work by kind and casts target to match, so a wrong pairing throws
 * ClassCastException. Kind 0 calls H(0L) on an HtmlActivity, kind 1 requests layout on a
 * TextInputLayout's e, and any other kind records a metric on an AppStartTrace.
 */
package app.listeners;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.urbanairship.iam.adapter.html.HtmlActivity;

import app.perf.PerfMetric;
import app.perf.util.Timer;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((HtmlActivity) target).H(0L);
                return;

            case 1:
                ((TextInputLayout) target).e.requestLayout();
                return;

            default:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // The null check lets only the first run create the Timer in o and add the
                // "_experiment_preDrawFoQ" subtrace to builder d. Later runs find o set and record
                // nothing.
                if (appStartTrace.o == null) {
                    appStartTrace.o = new Timer();
                    PerfMetric.Builder metricBuilder = PerfMetric.newBuilder();
                    metricBuilder.setName("_experiment_preDrawFoQ");
                    metricBuilder.setStartTime(appStartTrace.b().a);
                    metricBuilder.setDuration(appStartTrace.b().b(appStartTrace.o));
                    PerfMetric perfMetric = metricBuilder.build();
                    PerfMetric.Builder builder = appStartTrace.d;
                    builder.addSubtrace(perfMetric);
                    appStartTrace.e(builder);
                }

                return;
        }
    }
}
