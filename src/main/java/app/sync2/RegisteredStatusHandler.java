/*
 * Completes a token task from an installation entry only when the entry is REGISTERED and
 * TokenValidator.needsRefresh says its auth token can still be used; otherwise it returns false
 * and leaves the task alone. Any exception passed to it fails that same task and counts as
 * handled.
 */
package app.sync2;

import persisted.InstallationEntry;
import persisted.InstallationState;

import tasks.CompletionSource;

public final class RegisteredStatusHandler implements StatusHandler {
    public final TokenValidator installationId;
    public final CompletionSource<TokenResult> tokenCompleter;

    public RegisteredStatusHandler(final TokenValidator installationId, final CompletionSource<TokenResult> tokenCompleter) {
        this.installationId = installationId;
        this.tokenCompleter = tokenCompleter;
    }

    @Override
    public final boolean handleStatus(final InstallationEntry installationEntry) {
        // Either condition declines the entry: an unregistered entry has no token to give, and a
        // token that is empty or inside the expiry buffer is treated as if it were missing.
        if (installationEntry.getStatus() != InstallationState.Status.REGISTERED || this.installationId.needsRefresh(installationEntry)) {
            return false;
        }
        String token = installationEntry.authToken;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        // The value is built from the entry's creation time, its expiresIn and the token, in that
        // order.
        this.tokenCompleter.setResult(new TokenResultValue(installationEntry.creationTime, installationEntry.expiresIn, token));
        return true;
    }

    @Override
    public final boolean handleException(final Exception exception) {
        // Always returns true, so every error ends this handler's task.
        this.tokenCompleter.setException(exception);
        return true;
    }
}
