/*
 * Sends listing detail screen events; each track method fills a Bundle with its own keys, and send
 * adds the screen name and passes it to the ScreenTracker resolved from IoC at send time.
 */
package app.listing.detail;

import android.os.Bundle;

import app.analytics2.ScreenTracker;
import app.listing5.Listing;
import com.jallalor.core.ioc.IoC;
import core.BaseScreenTracker;

/**
 * Screen tracker of the listing details screen; its events go out through the ScreenTracker with
 * the screen name.
 */
public final class ListingDetailsTracker extends BaseScreenTracker {
    public final String screenName = "classified_detail";

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    public final void trackFavoriteAdd() {
        send(new Bundle(), "add_to_favorite");
    }

    /**
     * The listing's id goes out as item_id and pageIndex as index; listing must be non-null, since
     * getId is called on it.
     */
    public final void trackAdContactSuccess(Listing listing, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", listing.getId());
        bundle.putInt("index", pageIndex);
        send(bundle, "contact_success");
    }

    public final void trackContactError(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("error", error);
        send(bundle, "contact_error");
    }

    private void send(Bundle bundle, String name) {
        // Added here so every event carries screen_name, replacing any screen_name a caller put in
        // the bundle.
        bundle.putString("screen_name", this.screenName);
        // Fire-and-forget: the tracking result is not observed.
        IoC.Companion.resolve(ScreenTracker.class).trackEvent(bundle, name).subscribe(() -> { }, error -> { });
    }
}
