/*
 * Runnable with two jobs picked by constructor: kind 0 asks a connected service to dispatch
 * pending events, and kind 1 schedules the event store delay of an EventHandler using the current
 * Flags.DELAY value.
 */
package app.analytics3;

import android.os.RemoteException;

import app.logging.DebugLog;
import app.mappers.ApiHub;
import app.analytics4.EventHandler;
import app.analytics4.Flags;

public final class PendingEventsTask implements Runnable {
    public final int kind;
    public Object target;

    /**
     * Leaves target unset; it must be assigned an EventHandler before run, or the kind 1 branch
     * fails on the null or the cast.
     */
    public PendingEventsTask() {
        this.kind = 1;
    }

    public PendingEventsTask(ConnectionHolder connectionHolder) {
        this.kind = 0;
        this.target = connectionHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DebugLog.setVerbosity(2);
                ServiceConnector serviceConnector = ((ConnectionHolder) this.target).holder.connector;
                // When disconnected nothing is dispatched and nothing is logged.
                if (serviceConnector.isConnected()) {
                    try {
                        serviceConnector.service.dispatchPendingEvents();
                        return;
                    } catch (RemoteException e) {
                        ApiHub.logError("Error calling service to dispatch pending events", e);
                        return;
                    }
                }
                return;
            default:
                ((EventHandler) this.target).service.getEventStore().scheduleDelay(Flags.DELAY.get(null).longValue());
                return;
        }
    }
}
