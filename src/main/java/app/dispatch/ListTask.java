/*
 * Bundles four unrelated deferred actions behind one Function0. invoke switches on selector and
 * casts target and extra to the types that case expects, so a mismatched pair fails with
 * ClassCastException only when invoked, not when built. Selector 0 and any value outside 0 to 2
 * only build log messages. Selector 1 applies a location lookup response to a
 * RefineLocationViewModel, and selector 2 removes a listener. Nothing is kept between calls except
 * what case 1 writes into the view model.
 */
package app.dispatch;

import app.api.model.LocationsPayload;
import app.listing.ui.RefineLocationViewModel;
import app.listing5.LocationPlace;
import app.rest.HttpResponse;
import app.search.SearchOptions;
import app.state.LoadResult;
import app.state.LoadStatus;
import app.tracking.LocationTracker;
import app.tracking.event.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListTask implements Function0 {

    /**
     * Picks the case in invoke; 0, 1 and 2 are matched explicitly, and every other value falls
     * through to the channel bulk-update message.
     */
    public final int selector;
    public final Object target;
    public final Object extra;

    public ListTask(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (selector) {
            case 0: {
                String id = (String) target;
                ArrayList assetUrls = (ArrayList) extra;
                return "Preparing assets " + id + ": " + assetUrls;
            }
            case 1: {
                RefineLocationViewModel viewModel = (RefineLocationViewModel) target;
                Unit unitResult;
                // The view model counts outstanding requests, and only the response that brings
                // the count to zero is applied. For example, with two lookups in flight the first
                // reply drops the count from 2 to 1 and is ignored, and the second drops it to 0
                // and updates the list.
                if (--viewModel.requestCount > 0) {
                    unitResult = Unit.INSTANCE;
                } else {
                    HttpResponse response = (HttpResponse) extra;
                    boolean isSuccessful = response.isSuccessful();
                    if (!isSuccessful) {
                        viewModel.loadState =
                                new LoadResult(LoadStatus.ERROR);
                        viewModel.notifyPropertyChanged("locationsVisualState");
                        viewModel.isLocked = true;
                        viewModel.notifyPropertyChanged("shouldShowRetryButton");
                        // A network error reports code 0 and otherwise the HTTP status is used, so
                        // a 404 reply yields the label error_404.
                        int statusCode = response.networkError ? 0 : response.code;
                        LocationTracker tracker = viewModel.locationRepository;
                        String label = "error_" + statusCode;
                        String screenName = tracker.screenName;
                        new TrackingEvent(screenName, label);
                        unitResult = Unit.INSTANCE;
                    } else {
                        // Success unlocks the view model and signals shouldShowRetryButton before
                        // the body is checked, so this happens even when the payload is null.
                        viewModel.isLocked = false;
                        viewModel.notifyPropertyChanged("shouldShowRetryButton");
                        LocationsPayload locationsPayload = (LocationsPayload) response.body;
                        List<LocationPlace> locations =
                                locationsPayload != null ? locationsPayload.getLocations() : null;
                        // A null body or null list leaves refineItems untouched, while a non-null
                        // but empty list clears them and adds nothing.
                        if (locations != null) {
                            viewModel.refineItems.clear();
                            if (!locations.isEmpty()) {
                                // The same list is scanned once per type code; places with any
                                // other type, and places already selected, are dropped.
                                Iterable<LocationPlace> iterable = locations;
                                List<LocationPlace> destinations = new ArrayList<>();
                                for (LocationPlace place : iterable) {
                                    if (place.getType() == 1
                                            && !viewModel.isLocationSelected(place)) {
                                        destinations.add(place);
                                    }
                                }
                                List<LocationPlace> cities = new ArrayList<>();
                                for (LocationPlace place : iterable) {
                                    if (place.getType() == 2
                                            && !viewModel.isLocationSelected(place)) {
                                        cities.add(place);
                                    }
                                }
                                List<LocationPlace> hubs = new ArrayList<>();
                                for (LocationPlace place : iterable) {
                                    if (place.getType() == 99
                                            && !viewModel.isLocationSelected(place)) {
                                        hubs.add(place);
                                    }
                                }
                                List<LocationPlace> neighborhoods = new ArrayList<>();
                                for (LocationPlace place : iterable) {
                                    if (place.getType() == 3
                                            && !viewModel.isLocationSelected(place)) {
                                        neighborhoods.add(place);
                                    }
                                }
                                // Groups are appended in a different order from the filtering
                                // above: type 1, then 99, then 2, then 3.
                                viewModel.addLocationItems(
                                        destinations, SearchOptions.DEPARTMENTS);
                                viewModel.addLocationItems(hubs, SearchOptions.CITIES_ALL_CP);
                                viewModel.addLocationItems(cities, SearchOptions.CITIES);
                                viewModel.addLocationItems(neighborhoods, SearchOptions.DISTRICTS);
                            }
                        }
                        unitResult = Unit.INSTANCE;
                    }
                }
                return unitResult;
            }
            case 2: {
                // Removes the given listener from the f collection of target's e field; target and
                // extra must be an ie.w_2 and an ie.v_2.
                com.urbanairship.f_2 listeners =
                        ((ie.w_2) target).e;
                ie.v_2 listener = (ie.v_2) extra;
                listeners.f.remove(listener);
                return Unit.INSTANCE;
            }
            default: {
                String channelId = (String) target;
                Xe.c_2 bulkUpdate = (Xe.c_2) extra;
                return "Bulk updating channel (" + channelId + ") with payload: " + bulkUpdate;
            }
        }
    }
}
