package app.alerts;

import core.BaseScreenTracker;

public final class SubscriptionListName extends BaseScreenTracker {

    /**
     * Page name this screen reports through getScreenName.
     */
    public final String pageName = "alerts-subscription_list";

    @Override
    public final String getScreenName() {
        return this.pageName;
    }
}
