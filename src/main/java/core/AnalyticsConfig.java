/*
 * Holds an AnalyticsService and a ListingMapper together; both references are final and set once.
 */
package core;

import app.storage.AnalyticsService;

@Nf.d_2
public final class AnalyticsConfig {
    public final AnalyticsService prefs;
    public final ListingMapper config;

    public AnalyticsConfig(AnalyticsService prefs, ListingMapper config) {
        this.prefs = prefs;
        this.config = config;
    }

}
