/*
 * Handles a click by running one of four actions picked by the integer type, each casting the
 * shared target to the class it works on: a listing link holder, a location refine fragment, a
 * listing details fragment or a slideshow activity. Type and target are fixed at construction and
 * must match, because a mismatched pair fails with ClassCastException only when the view is
 * clicked.
 */
package app.refine;

import android.view.View;

import util.ref.CallbackWrapper;
import com.valrolio.android.views.refine.RefineLocationFragment;
import com.valrolio.android.views.search.details.slideshow.SlideShowActivity;
import app.listing.ui.RefineLocationViewModel;
import listing.details.ui.ListingDetailsFragment;
import dispatch.EventDispatcher;
import app.state.LoadResult;
import app.state.LoadStatus;
import app.listing.detail.ListingDetailViewModel;
import viewmodel.SlideShowViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts true and is cleared only by the agency-info check in case 2.
        boolean available = true;
        Object target = this.target;
        // Any type other than 0, 1 or 2 reaches the slideshow branch, so an unknown code still
        // expects a SlideShowActivity target.
        switch (this.type) {
            case 0:
                ((ListingLinkHolder) target).presenter.onClicked();
                return;
            case 1:
                RefineLocationFragment refineLocationFragment = (RefineLocationFragment) target;
                RefineLocationViewModel refineLocationViewModel = (RefineLocationViewModel) refineLocationFragment.getViewModel();
                // Sets LOADING and notifies the bound state before searching again, so the view
                // shows progress while the last request is repeated.
                refineLocationViewModel.loadState = new LoadResult(LoadStatus.LOADING);
                refineLocationViewModel.notifyPropertyChanged("locationsVisualState");
                RefineLocationViewModel refineLocationViewModel2 = (RefineLocationViewModel) refineLocationFragment.getViewModel();
                refineLocationViewModel2.searchLocations(refineLocationViewModel2.lastRequest);
                return;
            case 2:
                ListingDetailViewModel listingDetailViewModel = ((ListingDetailsFragment) target).getViewModel();
                listingDetailViewModel.shouldShowMoreAgencyInfo = true;
                listingDetailViewModel.notifyPropertyChanged("shouldShowMoreAgencyInfo");
                // Empty agency info text marks it unavailable; any non-empty text keeps the true
                // value.
                if (listingDetailViewModel.getAgencyInfo().length() <= 0) {
                    available = false;
                }
                listingDetailViewModel.agencyInfoAvailable.set(available);
                return;
            default:
                int defaultIndex = SlideShowActivity.DEFAULT_INDEX;
                SlideShowViewModel slideShowViewModel = ((SlideShowActivity) target).getViewModel();
                // The listing's link is dispatched as an event first, then the same listing is
                // passed to the tracker.
                CallbackWrapper callbackWrapper = new CallbackWrapper(slideShowViewModel.listing.getLink());
                EventDispatcher.getInstance().dispatch(callbackWrapper);
                slideShowViewModel.tracker.track(slideShowViewModel.listing);
                return;
        }
    }
}
