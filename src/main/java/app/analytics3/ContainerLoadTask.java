/*
 * Runnable that starts loading a container once: it moves the container from state 1 to 2 and asks
 * the connected service to load it by id and URL, reporting the outcome through a
 * ContainerLoadCallback. When the service is not connected or the remote call throws, the same
 * callback is told the load failed, so every run that passes the state check ends with a result on
 * the callback.
 */
package app.analytics3;

import android.os.RemoteException;

import app.logging.DebugLog;
import app.mappers.ApiHub;
import app.theme.ThemeSettings;

public final class ContainerLoadTask implements Runnable {
    public final String containerId;
    public final String containerUrl;
    public final Container container;

    public ContainerLoadTask(Container container, String containerId, String containerUrl) {
        this.container = container;
        this.containerId = containerId;
        this.containerUrl = containerUrl;
    }

    @Override
    public final void run() {
        DebugLog.setVerbosity(2);
        Container container = this.container;
        // Only a container still in state 1 may start loading; a second run finds state 2 and only
        // warns.
        if (container.state != 1) {
            ThemeSettings.warn(container.tag, "Unexpected state - container loading already initiated.");
            return;
        }
        container.state = 2;
        String str = this.containerUrl;
        ContainerLoadCallback containerLoadCallback = new ContainerLoadCallback(this.container);
        ServiceConnector serviceConnector = this.container.connector;
        if (serviceConnector.isConnected()) {
            try {
                serviceConnector.service.loadContainer(this.containerId, str, null, containerLoadCallback);
                return;
            } catch (RemoteException e) {
                ApiHub.logError("Error calling service to load container", e);
                try {
                    // The failure is reported locally so the container still receives a result
                    // after the remote call broke.
                    containerLoadCallback.onResult(this.containerId, false);
                    return;
                } catch (RemoteException e2) {
                    ApiHub.logWarning("Error - local callback should not throw RemoteException", e2);
                    return;
                }
            }
        }
        try {
            containerLoadCallback.onResult(this.containerId, false);
        } catch (RemoteException e3) {
            ApiHub.logWarning("Error - local callback should not throw RemoteException", e3);
        }
    }
}
