package app.protocol;

import reporting.ReportingContextError;

/**
 * A single shared listener whose onEvent ignores each reporting error it receives.
 */
public final class NoOpListener {
    public static final NoOpListener instance = new NoOpListener();

    public void onEvent(ReportingContextError error) {
    }
}
