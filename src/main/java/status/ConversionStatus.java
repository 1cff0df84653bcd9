/*
 * Maps each user action state to one string resource, stored as a boxed Integer.
 */
package status;

import com.valrolio.android.R;

/**
 * What the user has done with a listing, as a listing item's status line shows it.
 */
public enum ConversionStatus {
    NONE(R.string.listing_status_none),
    VIEWED(R.string.listing_status_viewed),
    CONTACTED(R.string.context_important_is_contacted);

    /** The string resource of the status line, empty when nothing is shown. */
    public final Integer messageRes;

    ConversionStatus(Integer messageRes) {
        this.messageRes = messageRes;
    }
}
