/*
 * Ties each badge state to a colour resource and a string resource, both fixed in its constructor.
 */
package status;

import com.valrolio.android.R;

/**
 * Whether a listing is new to the user, updated since last seen, or neither, as a listing item's
 * badge shows it.
 */
public enum ConversionDisplay {
    // NONE keeps the NEW badge's resources: the badge is hidden then, but its text and tint are
    // still set.
    NONE(R.color.state_success, R.string.listing_badge),
    NEW(R.color.state_success, R.string.listing_badge),
    /**
     * UPDATED is the only state whose tint and text differ from NEW.
     */
    UPDATED(R.color.state_info, R.string.update_tag);

    /** The badge's tint and text. */
    public final int colorRes;
    public final int textRes;

    ConversionDisplay(int colorRes, int textRes) {
        this.colorRes = colorRes;
        this.textRes = textRes;
    }
}
