/*
 * Defers one of three actions chosen by selector: case 0 hands extra to target's e method, case 1
 * applies a search-count response to a RefineSearchViewModel, and any other selector builds a log
 * message. Case 1 takes the response as target and the view model as extra.
 */
package app.dispatch;

import app.api.model.SearchCountResponse;
import app.listing.ui.RefineSearchViewModel;
import app.rest.HttpResponse;
import app.search.ValidateButtonTextState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SwitchTask implements Function0 {
    public final int selector;
    public final Object target;
    public final Object extra;

    public SwitchTask(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (selector) {
            case 0:
                ((ge.h_2) target).e((b_2$a) extra);
                return Unit.INSTANCE;
            case 1: {
                KProperty<Object>[] kProperties = RefineSearchViewModel.observedProperties;
                HttpResponse response = (HttpResponse) target;
                boolean success = response.isSuccessful();
                RefineSearchViewModel viewModel = (RefineSearchViewModel) extra;
                Unit unitResult;
                // A failed request keeps validation enabled and leaves the count and button text
                // as they were.
                if (!success) {
                    viewModel.isValid = true;
                    viewModel.notifyPropertyChanged("isValid");
                    unitResult = Unit.INSTANCE;
                } else {
                    SearchCountResponse count = (SearchCountResponse) response.body;
                    // A successful response without a body changes nothing.
                    if (count != null) {
                        // A value of -1 means no count has been applied yet, so saveSearchCriteria
                        // runs only for the first count written after that state.
                        boolean shouldInitialize = viewModel.searchCategory == -1;
                        viewModel.searchCategory = count.getTotalResults();
                        // For example, a total of 0 selects STATE_NO_RESULTS and disables
                        // validation, while 12 selects STATE_COUNT and enables it.
                        viewModel.locationState = viewModel.searchCategory == 0
                                ? ValidateButtonTextState.STATE_NO_RESULTS
                                : ValidateButtonTextState.STATE_COUNT;
                        viewModel.notifyPropertyChanged("validateButtonTextState");
                        viewModel.isValid = viewModel.searchCategory > 0;
                        viewModel.notifyPropertyChanged("isValid");
                        if (shouldInitialize) {
                            viewModel.saveSearchCriteria();
                        }
                    }
                    unitResult = Unit.INSTANCE;
                }
                return unitResult;
            }
            default: {
                String channelId = (String) target;
                Ce.j_2 request = (Ce.j_2) extra;
                return "Fetching contact channels for " + channelId + " request: " + request;
            }
        }
    }
}
