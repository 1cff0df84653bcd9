/*
 * Completes a string task with the installation's FID once the entry is UNREGISTERED, REGISTERED
 * or REGISTER_ERROR. It uses trySetResult rather than setResult. For any other status it returns
 * false, and it never handles exceptions.
 */
package app.sync2;

import persisted.InstallationEntry;
import persisted.InstallationState;

import tasks.CompletionSource;

public final class TokenStatusHandler implements StatusHandler {
    public final CompletionSource<String> tokenCompleter;

    public TokenStatusHandler(final CompletionSource<String> tokenCompleter) {
        this.tokenCompleter = tokenCompleter;
    }

    @Override
    public final boolean handleStatus(final InstallationEntry installationEntry) {
        if (installationEntry.getStatus() == InstallationState.Status.UNREGISTERED || installationEntry.getStatus() == InstallationState.Status.REGISTERED || installationEntry.getStatus() == InstallationState.Status.REGISTER_ERROR) {
            this.tokenCompleter.trySetResult(installationEntry.fid);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleException(final Exception ex) {
        // Always declines, so errors are left to whatever other handler is asked.
        return false;
    }
}
