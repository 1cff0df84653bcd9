/*
 * Produces one value or performs one side effect on demand, picked by selector, with target cast
 * to the type that case expects. Cases 0, 5, 6 and the default build log messages, and cases 1, 3,
 * 4, 7 and 8 return objects derived from target. Case 2 cancels scheduled jobs and then calls into
 * the work database and L2.v_2.b.
 */
package app.dispatch;

import L2.X_2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import app.core.ServiceAdapter;

import com.valrolio.android.ValroLioApp;
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.P0_2;

public final class ValueTask implements Function0 {

    public final int selector;
    public final Object target;

    public ValueTask(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (selector) {
            case 0:
                return "Schedule " + ((P0_2) target).a + " missed additional audience check.";
            case 1:
                return ((L.l_2) target).O();
            case 2: {
                X_2 workManager = (X_2) target;
                String str = N2.f_2.f;
                // On API 34 and above an extra cancelAll runs on the object N2.a_2.b returns for
                // the context. It runs before the per-job pass below, which runs on every version.
                if (Build.VERSION.SDK_INT >= 34) {
                    N2.a_2.b(workManager.a).cancelAll();
                }
                Context context = workManager.a;
                Object systemService = context.getSystemService("jobscheduler");
                JobScheduler jobScheduler = (JobScheduler) systemService;
                ArrayList pendingJobs = N2.f_2.e(context, jobScheduler);
                // A null or empty job list skips cancellation; otherwise each listed job is passed
                // by id to N2.f_2.a.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator it = pendingJobs.iterator();
                    while (it.hasNext()) {
                        JobInfo jobInfo = (JobInfo) it.next();
                        N2.f_2.a(jobScheduler, jobInfo.getId());
                    }
                }
                // The database call and L2.v_2.b run only after all the job cancellation above has
                // finished.
                WorkDatabase workDatabase = workManager.c;
                workDatabase.C().A();
                L2.v_2.b(workManager.b, workDatabase, workManager.e);
                return Unit.INSTANCE;
            }
            case 3:
                return new Qd.h_2((AnalyticsDatabase_Impl) target);
            case 4: {
                ve.a_2 source = (ve.a_2) target;
                ff.c_2 value = source.c.a().g;
                // An unset g yields null rather than failing.
                return value != null ? value.a : null;
            }
            case 5:
                return "Failed to process trigger result " + (ne.j_2) target;
            case 6:
                return "Creating channel finished with result: " + (Ce.m_2) target;
            case 7: {
                // Reading the static field initializes ValroLioApp.
                int i = ValroLioApp.initState;
                return new ServiceAdapter((D3.a_2) target);
            }
            case 8: {
                // As in case 7, the read forces ValroLioApp initialization before target is
                // returned unchanged.
                int i2 = ValroLioApp.initState;
                q3.f_2 instance = (q3.f_2) target;
                return instance;
            }
            default:
                // Any selector above 8 reaches this message, not only 9.
                return "Failed to resolve deferred: " + ((Uri) target) + ". Missing result. Will retry.";
        }
    }
}
