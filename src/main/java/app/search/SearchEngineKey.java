/*
 * Screen tracker whose screen name is the fixed string "search_engine".
 */
package app.search;

import core.BaseScreenTracker;

public final class SearchEngineKey extends BaseScreenTracker {
    public final String key = "search_engine";

    @Override
    public String getScreenName() {
        return key;
    }
}
