package feature.favorites;

import core.BaseScreenTracker;

public final class FavoritesListRoute extends BaseScreenTracker {

    /**
     * This constant is the screen name reported for tracking.
     */
    public final String favoritesListKey = "favorites-list";

    @Override
    public final String getScreenName() {
        return this.favoritesListKey;
    }
}
