/*
 * Screen tracker whose screen name is always "favorites-list"; each instance also creates its own
 * FavoriteEvents, exposed as builder.
 */
package feature.favorites;

import core.BaseScreenTracker;

public final class FavoritesListRoute extends BaseScreenTracker {

    public final String favoritesListKey = "favorites-list";

    /** The favourites list's events (builder.events.build). */
    public final FavoriteEvents builder = new FavoriteEvents();

    @Override
    public final String getScreenName() {
        return this.favoritesListKey;
    }
}
