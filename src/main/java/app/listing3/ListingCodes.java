/*
 * Holds one shared constant: the list of the two allowed codes, 8 and 13.
 */
package app.listing3;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ListingCodes {
    public static final List<Integer> ALLOWED_CODES = CollectionsKt.listOf(new Integer[]{8, 13});
}
