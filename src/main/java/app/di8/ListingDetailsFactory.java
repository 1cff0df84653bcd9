/*
 * Returns a new ListingDetailsInjector over the app component for each activity; the activity
 * passed to create is not stored, so the injector depends on the app component alone.
 */
package app.di8;

import com.valrolio.android.views.search.details.ListingDetailsActivity;
import dagger.android.AndroidInjector;

/**
 * Builds the injector of the listing details screen: its component sets the activity's fragment
 * injector, which holds the details fragment's subcomponent.
 */
public final class ListingDetailsFactory implements AndroidInjector.Factory<ListingDetailsActivity> {
    public final AppComponent parentComponent;

    public ListingDetailsFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<ListingDetailsActivity> create(ListingDetailsActivity instance) {
        return new ListingDetailsInjector(parentComponent);
    }
}
