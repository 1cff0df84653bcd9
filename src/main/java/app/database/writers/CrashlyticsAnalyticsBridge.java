/*
 * Gives one class four unrelated roles, and the constructor picks which one applies: a lazily
 * built analytics client for a Context, listing writes returned as Completables, an analytics
 * publish that waits briefly for a matching event callback, and a cancel hook that drops a keyed
 * scheduled task. Each role reads the three untyped fields in its own way, so a method works only
 * on an instance made by its matching constructor. For example, publishAndAwait needs delegate to
 * be an AnalyticsEventLogger, and cancel needs the TaskRegistry constructor.
 */
package app.database.writers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import app.analytics3.AnalyticsService;
import app.listing.store.ListingEntity;
import com.valrolio.android.database.ApplicationDatabase_Impl;
import com.valrolio.android.database.converters.Converters;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import conversions.ColorConversions;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import registry.TaskRegistry;
import com.google.android.gms.tasks.OnCanceledListener;
import tasks.Registration;
import tracking.AnalyticsBase;
import tracking.AnalyticsClient;
import tracking.AnalyticsInstance;

public final class CrashlyticsAnalyticsBridge implements EventWriter, AnalyticsEventReceiver, AnalyticsEventLogger, OnCanceledListener {
    // The fields hold different objects depending on the constructor used.
    public Object delegate;
    /**
     * Every constructor sets it: to the Context, an insertion adapter, the registry key, or a
     * private monitor that serializes publishAndAwait.
     */
    public final Object lock;
    /**
     * Holds the built client, a Converters, the ScheduledFuture, or the latch of the publish now
     * waiting; publishAndAwait sets it back to null when done.
     */
    public Object pending;

    public CrashlyticsAnalyticsBridge(Context context) {
        this.lock = context;
    }

    public CrashlyticsAnalyticsBridge(ApplicationDatabase_Impl applicationDatabase) {
        this.delegate = applicationDatabase;
        this.lock = new ListingInsertionAdapter(this, applicationDatabase);
        this.pending = new Converters();
        new ListingDeleteStatement(applicationDatabase);
    }

    public AnalyticsClient getAnalyticsClient() {
        // Locking on this makes the null check and the creation a single step, so concurrent first
        // callers share one client.
        synchronized (this) {
            if (this.delegate == null) {
                AnalyticsInstance instance = AnalyticsInstance.forContext((Context) this.lock);
                this.delegate = instance;
                instance.attach(new ColorConversions(6));
                AnalyticsBase base = (AnalyticsInstance) this.delegate;
                AnalyticsService service;
                synchronized (base) {
                    service = new AnalyticsClient(base.core);
                    service.initialize();
                }
                // Later calls skip this block because delegate is no longer null, and they return
                // this cached client.
                this.pending = service;
            }
        }
        return (AnalyticsClient) this.pending;
    }

    @Override
    public final CompletableFromCallable save(ListingEntity listingEntity) {
        return new CompletableFromCallable(new SearchTaskCallable(0, this, listingEntity));
    }

    @Override
    public final CompletableFromCallable saveAll(ArrayList listings) {
        return new CompletableFromCallable(new SearchQueryTaskCallable(0, this, listings));
    }

    @Override
    public final void onEvent(Bundle bundle, String name) {
        CountDownLatch countDownLatch = (CountDownLatch) this.pending;
        // Counts down only while a publish is waiting, and only for the "_ae" event name; other
        // events, and events that arrive after the wait has ended, are ignored.
        if (countDownLatch != null && "_ae".equals(name)) {
            countDownLatch.countDown();
        }
    }

    @Override
    public final void publishAndAwait(Bundle bundle) {
        synchronized (this.lock) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // The latch is created before publishing so that a callback fired during publish
            // itself still finds it.
            this.pending = new CountDownLatch(1);
            ((AnalyticsEventLogger) this.delegate).publish(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                // Blocks the caller for at most 500 ms; a timeout or an interrupt is logged, and
                // the method returns normally in either case.
                if (((CountDownLatch) this.pending).await(500, TimeUnit.MILLISECONDS)) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                } else {
                    Log.w("FirebaseCrashlytics", "Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException unused) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            this.pending = null;
        }
    }

    public CrashlyticsAnalyticsBridge(TaskRegistry taskRegistry, String key, ScheduledFuture scheduledFuture) {
        this.delegate = taskRegistry;
        this.lock = key;
        this.pending = scheduledFuture;
    }

    @Override
    public final void cancel(Registration registration) {
        TaskRegistry taskRegistry = (TaskRegistry) this.delegate;
        String key = (String) this.lock;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.pending;
        synchronized (taskRegistry.tasks) {
            taskRegistry.tasks.remove(key);
        }
        // Passing false lets a run that has already started finish; only runs that have not
        // started are stopped.
        scheduledFuture.cancel(false);
    }

    public CrashlyticsAnalyticsBridge(AnalyticsEventLogger analyticsListener) {
        this.lock = new Object();
        this.delegate = analyticsListener;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    }
}
