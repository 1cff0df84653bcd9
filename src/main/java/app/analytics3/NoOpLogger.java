package app.analytics3;

import app.analytics.LogSink;

// Log sink that discards every message and reports log level 2.
public final class NoOpLogger implements LogSink {
    public NoOpLogger() {
    }

    @Override
    public final void logError(String message) {
    }

    @Override
    public final void logDebug(String message) {
    }

    @Override
    public final int getLogLevel() {
        return 2;
    }
}
