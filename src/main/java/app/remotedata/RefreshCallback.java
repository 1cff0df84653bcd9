/*
 * Mirrors the gate into refreshing on each notification.
 */
package app.remotedata;

/** Triggers a refresh when the gate switches to enabled. */
public final class RefreshCallback implements com.urbanairship.f_2.b_2 {
    public final RemoteData owner;

    public RefreshCallback(RemoteData owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        RemoteData remoteData = this.owner;
        boolean enabled = remoteData.gate.d(false);
        // getAndSet returns the old flag, so only a false-to-true change refreshes, and repeated
        // enabled notifications do nothing.
        if (!remoteData.refreshing.getAndSet(enabled) && enabled) {
            remoteData.triggerRefresh();
        }
    }
}
