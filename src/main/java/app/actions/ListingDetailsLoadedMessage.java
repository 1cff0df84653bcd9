/*
 * An immutable message holding only a listing id, which is set once in the constructor and never
 * checked for null.
 */
package app.actions;

import messages.Message;

/**
 * Tells that the details of this listing were loaded, so it now counts as seen.
 */
public final class ListingDetailsLoadedMessage extends Message {
    public final String listingId;

    public ListingDetailsLoadedMessage(String listingId) {
        this.listingId = listingId;
    }
}
