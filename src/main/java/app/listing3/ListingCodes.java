package app.listing3;

import app.callbacks.ListHelpersKt;

import java.util.List;

public final class ListingCodes {
    /**
     * Only the codes 8 and 13 are accepted.
     */
    public static final List<Integer> ALLOWED_CODES = ListHelpersKt.listOf(new Integer[]{8, 13});
}
