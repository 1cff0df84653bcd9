/*
 * Click listener that picks its behaviour by kind and casts target to the matching type. Kinds 0
 * and 1 dispatch a MappingFunction to an in-app activity's display handler and close the activity.
 * Kind 2 retries a listing search, kind 3 preselects property types and moves onboarding to step
 * three, kind 4 forwards the click, kind 5 refreshes the listing status store, and any other kind
 * starts a call from listing details.
 */
package app.listeners;

import android.view.View;

import com.valrolio.android.views.onboarding.OnBoardingActivity;
import com.urbanairship.iam.adapter.html.HtmlActivity;
import com.urbanairship.iam.adapter.modal.ModalActivity;

import app.inapp.display.DisplayHandler;
import app.inapp.display.MappingFunction;
import app.listing.ui.RefineSearchViewModel;
import listing.details.ui.ListingDetailsFragment;
import app.onboarding.OnBoardingStep;
import app.onboarding.OnBoardingViewModel;
import app.property.PropertyType;
import app.refine.RefineCriteriaFragment;
import app.search.listings.BaseSearchListingsView;
import app.service.SearchListingsViewModel;
import app.service.ServiceLocator;
import work.runtime.ColorConversions;

public final class UserRetryListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UserRetryListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                HtmlActivity htmlActivity = (HtmlActivity) target;
                int i = HtmlActivity.C;
                DisplayHandler displayHandler = htmlActivity.u;
                // The handler may be null; the activity finishes in either case.
                if (displayHandler != null) {
                    displayHandler.dispatch(new MappingFunction(0, displayHandler));
                }
                htmlActivity.finish();
                return;

            case 1:
                ModalActivity modalActivity = (ModalActivity) target;

                DisplayHandler displayHandler2 = modalActivity.u;

                if (displayHandler2 != null) {
                    displayHandler2.dispatch(new MappingFunction(0, displayHandler2));
                }
                modalActivity.finish();
                return;

            case 2:
                int i2 = BaseSearchListingsView.DEFAULT_VALUE;
                BaseSearchListingsView baseSearchListingsView = (BaseSearchListingsView) target;
                // Hides all state views first; the search refreshes only when the view currently
                // has a SearchListingsViewModel, since the cast passes null through.
                baseSearchListingsView.hideAllStates();
                SearchListingsViewModel searchListingsViewModel = (SearchListingsViewModel) baseSearchListingsView.getViewModel();

                if (searchListingsViewModel != null) {
                    searchListingsViewModel.refreshSearch();
                }

                return;

            case 3:
                int i3 = OnBoardingActivity.DEFAULT_FLAGS;
                OnBoardingViewModel onBoardingViewModel = ((OnBoardingActivity) target).getViewModel();

                PropertyType house = PropertyType.HOUSE;
                PropertyType villa = PropertyType.VILLA;
                // Codes of all house-like property types, in this order
                int[] iArr = ColorConversions.concat(
                        ColorConversions.concat(ColorConversions.concat(house.codes, villa.codes), PropertyType.PROPERTY.codes),
                        PropertyType.CHALET.codes);

                // The selection is set before setStep and onStepChanged, so it is already in place
                // when the step changes.
                onBoardingViewModel.selectedPropertyTypes.setValues(iArr);
                onBoardingViewModel.setStep(OnBoardingStep.STEP_THREE);
                onBoardingViewModel.onStepChanged();
                return;

            case 4:
                // Hands the target and the clicked view to the static h.
                io.didomi.sdk.notice.ctv.a_2.h((io.didomi.sdk.notice.ctv.a_2) target, view);
                return;

            case 5:
                RefineSearchViewModel refineSearchViewModel = (RefineSearchViewModel) ((RefineCriteriaFragment) target).requireViewModel();
                // The store refresh is started before "shouldHideBannerFullText" is announced, so
                // observers re-read that property afterwards.
                ServiceLocator.resolveListingStatusStore().refresh();
                refineSearchViewModel.notifyPropertyChanged("shouldHideBannerFullText");
                return;

            // Any kind other than 0 to 5 ends here, including negative values.
            default:
                ((ListingDetailsFragment) target).handleCallClick(true);
        }
    }
}
