/*
 * Runnable whose kind picks one of four jobs: a container load timeout, a debouncer update, app
 * start-up through an AppComponent, or an ad load failure notice. The target object must match the
 * kind, since each branch casts it.
 */
package app.analytics3;

import android.os.RemoteException;

import app.mappers.ApiHub;
import ads.AdsLog;
import app.analytics4.DispatchTask;
import app.analytics4.Debouncer;
import app.analytics4.AppComponent;
import app.analytics4.Scheduler;
import app.ads.AdListener;
import app.ads.AdHolder;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public Object target;

    /**
     * Kind 2 with no target; target must be set to an AppComponent before run.
     */
    public ScheduledTask() {
        this.kind = 2;
    }

    public ScheduledTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Container container = (Container) ((DispatchTask) this.target).target;
                // Only a container still in state 1 or 2 times out; it moves to state 4 and its
                // pending runnables are handed to its executor until the queue is empty, so none
                // keep waiting on the load.
                if (container.state == 1 || container.state == 2) {
                    container.state = 4;
                    ApiHub.logInfo("Container load timed out after 5000ms.");
                    while (!container.pending.isEmpty()) {
                        container.executor.execute((Runnable) container.pending.remove());
                    }
                    return;
                }
                return;
            case 1:
                Debouncer debouncer = (Debouncer) this.target;
                debouncer.current = debouncer.pending;
                return;
            case 2:
                AppComponent appComponent = (AppComponent) this.target;
                AppComponent.checkStore(appComponent.store);
                appComponent.store.load();
                // Status 1 of the loaded store allows scheduler loading, listener start and a
                // DispatchTask on a new thread; other statuses only log that the app is not
                // eligible.
                if (appComponent.store.getStatus() == 1) {
                    AppComponent.checkScheduler(appComponent.scheduler);
                    appComponent.scheduler.load();
                    if (appComponent.scheduler.listener != null) {
                        appComponent.scheduler.listener.start();
                    }
                    Scheduler scheduler = appComponent.scheduler;
                    AppComponent.checkScheduler(scheduler);
                    DispatchTask dispatchTask = new DispatchTask();
                    dispatchTask.target = scheduler;
                    new Thread(dispatchTask).start();
                    return;
                }
                AppComponent.checkNetwork(appComponent.network);
                appComponent.network.logger.info("registerTrigger called but app not eligible");
                return;
            default:
                AdListener adListener = ((AdHolder) this.target).listener;
                // Without a listener nothing happens; a RemoteException from it is logged, not
                // rethrown.
                if (adListener != null) {
                    try {
                        adListener.onAdFailedToLoad();
                        return;
                    } catch (RemoteException e) {
                        AdsLog.error("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
        }
    }
}
