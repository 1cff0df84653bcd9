/*
 * Contract for a sink that is given a tracker callback and records named events with string data.
 */
package app.core2;

import util.ref.CallbackWrapper;

public interface AnalyticsSink {
    void setTracker(CallbackWrapper tracker);

    void trackEvent(String eventName, String eventData);
}
