/*
 * Screen tracker whose screen name is the fixed string "more".
 */
package ui.labels;

import core.BaseScreenTracker;

public final class MoreLabel extends BaseScreenTracker {
    public final String label = "more";

    @Override
    public final String getScreenName() {
        return this.label;
    }
}
