/*
 * Wraps one AnalyticsService reference, fixed at construction and never reassigned.
 */
package core;

import app.storage.AnalyticsService;

@Nf.d_2
public final class AnalyticsStore {
    public final AnalyticsService prefs;

    public AnalyticsStore(AnalyticsService prefs) {
        this.prefs = prefs;
    }
}
