/*
 * A zero-argument function that does one of two jobs, chosen by kind. Kind 0 takes an HTTP
 * response and a RefineLocationViewModel. On a successful response with a body, it enables the
 * count button, and when locations are loaded it also sets the listing count text, notifying each
 * property change. Any other kind builds a warning string from an invalid validation result and a
 * message processor's name.
 */
package app.listing.ui;

import kotlin.Unit;

import common.Helpers;

import app.api.model.SearchCountResponse;

import app.listing5.LocationPlace;

import app.rest.HttpResponse;

import app.service.ServiceLocator;

import kotlin.jvm.functions.Function0;

import messaging.MessageProcessor;

import java.util.List;

public final class ListingCountUpdater implements Function0 {
    /**
     * Picks the branch in invoke and so decides which types first and second must hold.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ListingCountUpdater(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                int DEFAULT_MODE = RefineLocationViewModel.DEFAULT_MODE;
                HttpResponse response = (HttpResponse) first;
                Unit result;
                // A failed response leaves the view model untouched and simply returns Unit.
                if (!response.isSuccessful()) {
                    result = Unit.INSTANCE;
                } else {
                    SearchCountResponse countResponse = (SearchCountResponse) response.body;
                    if (countResponse != null) {
                        RefineLocationViewModel viewModel = (RefineLocationViewModel) second;
                        viewModel.countButtonEnabled = true;
                        viewModel.notifyPropertyChanged("countButtonEnabled");
                        List<LocationPlace> places = viewModel.locations.getValue();
                        // Without loaded locations the button is still enabled, but the count text
                        // keeps its previous value.
                        if (places != null) {
                            int size = places.size();
                            // The total results are first formatted through one plural resource,
                            // and that phrase becomes the argument of a second plural chosen by
                            // the number of places; for example, 42 results and 3 places gives the
                            // 3-place form with the 42-result phrase inserted.
                            Object[] formatArgs = {ServiceLocator.resolveResourceStrings().getQuantityString(
                                    2131886099, countResponse.getTotalResults(), countResponse.getTotalResults())};
                            viewModel.listingCountText =
                                    ServiceLocator.resolveResourceStrings().getQuantityString(2131886101, size, formatArgs);
                            viewModel.notifyPropertyChanged("listingCountText");
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                // Here first must be a ValidationResult.Invalid and second a MessageProcessor, or
                // the casts throw.
                return Helpers.concat(
                        "⚠️ Message did not pass validation: ",
                        ((MessageProcessor.ValidationResult.Invalid) first).error.message,
                        " - skipping(",
                        ((MessageProcessor) second).name,
                        ").");
        }
    }
}
