package app.search;

import core.BaseScreenTracker;

/**
 * The screen name is the fixed key "search_engine-location".
 */
public final class SearchLocationKey extends BaseScreenTracker {
    public final String key = "search_engine-location";

    @Override
    public String getScreenName() {
        return key;
    }

    /** The location step's screen view, tracked each time the step shows. */
    public void trackLocationSearch() {
        trackScreen();
    }
}
