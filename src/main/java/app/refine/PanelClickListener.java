/*
 * Click handler with three actions picked by type: posting an applied event for a panel row's
 * location place, opening a link read from remote config, or toggling full screen for a video
 * player's view model. Any type other than 0 or 1 takes the video branch, so the target must be a
 * PlayerFragment there.
 */
package app.refine;

import android.view.View;

import app.listing.ui.LocationPlaceCriterion;
import listing.details.ui.ListingDetailsFragment;
import app.actions.LocationPlaceApplied;
import app.ioc.ServiceResolver;
import media.player.PlayerFragment;
import app.service.ServiceLocator;
import app.listing.detail.ListingDetailViewModel;
import app.listing.detail.SlideShowVideoItem;

public final class PanelClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PanelClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean enterFullScreen = true;
        Object target = this.target;
        switch (this.type) {
            case 0:
                LocationPlaceCriterion locationPlaceCriterion = ((PanelViewHolder) target).panelPresenter;
                locationPlaceCriterion.getClass();
                // The event goes through the resolver singleton and carries the criterion's
                // locationPlace as it is at click time.
                ServiceResolver.getInstance().post(new LocationPlaceApplied(locationPlaceCriterion.locationPlace));
                return;
            case 1:
                ListingDetailViewModel listingDetailViewModel = ((ListingDetailsFragment) target).getViewModel();
                // The link is read from the remote settings key classifiedAdvertisingSalePDPLink
                // on each click and opened by the navigator.
                ServiceLocator.resolveNavigator().openLink(ServiceLocator.resolveRemoteConfigInitializer().settings.getString("classifiedAdvertisingSalePDPLink"));
                return;
            default:
                SlideShowVideoItem slideShowVideoItem = ((PlayerFragment) target).getViewModel();
                // Full screen is requested when the view is not selected and dropped when it is,
                // so the view's selection state decides the new mode.
                if (view.isSelected()) {
                    enterFullScreen = false;
                }
                slideShowVideoItem.fullScreen = enterFullScreen;
                slideShowVideoItem.notifyPropertyChanged("shouldBeInFullScreen");
                return;
        }
    }
}
