package app.remotedata;

import app.timing2.NoOpTickListener;

/** Tick listener that triggers a refresh once the current time is at least
 * the last refresh time plus the refresh interval (10 seconds when none is configured). */
public final class RefreshIntervalTicker extends NoOpTickListener {

    public final RemoteData owner;

    public RefreshIntervalTicker(RemoteData owner) { this.owner = owner; }

    @Override
    public void onTick(long currentTime) {
        long now;
        RemoteData remoteData;
        remoteData = this.owner;
        now = System.currentTimeMillis();
        // Example: with the last refresh at 50000 ms and no configured interval, the first tick at
        // 60000 ms or later refreshes.
        if (now >= remoteData.lastRefreshTime + config(remoteData)) {
            remoteData.prepareRefresh();
            remoteData.triggerRefresh();
            // Stamped with the time read before refreshing, not after it.
            remoteData.lastRefreshTime = now;
        }
    }

    private static long config(RemoteData remoteData) {
        Long refreshIntervalMillis = remoteData.dependencies.configSource.current().refreshIntervalMillis;
        // A null interval falls back to 10000 ms.
        return refreshIntervalMillis != null ? refreshIntervalMillis : 10000L;
    }
}
