/*
 * An immutable message holding only a listing id, which is set once in the constructor and never
 * checked for null.
 */
package app.actions;

import messages.Message;

/**
 * Tells that the advertiser of this listing was contacted.
 */
public final class ListingDetailsContactedMessage extends Message {
    public final String listingId;

    public ListingDetailsContactedMessage(String listingId) {
        this.listingId = listingId;
    }
}
