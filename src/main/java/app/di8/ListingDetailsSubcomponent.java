/*
 * Creates the details fragment's injector from its activity's component, so the fragment and the
 * activity draw on one component's bindings; the fragment given to create is not used.
 */
package app.di8;

import dagger.android.AndroidInjector;
import listing.details.ui.ListingDetailsFragment;

/**
 * The listing details fragment's injector, built by SubcomponentFactoryProvider from the details
 * activity's component: it sets the fragment's own injector, over the same bindings as its
 * activity's.
 */
public final class ListingDetailsSubcomponent implements AndroidInjector.Factory<ListingDetailsFragment> {
    public final AppComponent parentComponent;
    public final ListingDetailsInjector activityComponent;

    public ListingDetailsSubcomponent(AppComponent parentComponent, ListingDetailsInjector activityComponent) {
        this.parentComponent = parentComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector<ListingDetailsFragment> create(ListingDetailsFragment instance) {
        final ListingDetailsInjector activity = this.activityComponent;
        // Each injection builds a new fragment injector through the activity component rather than
        // reusing one.
        return fragment -> fragment.androidInjector = activity.buildFragmentInjector();
    }
}
