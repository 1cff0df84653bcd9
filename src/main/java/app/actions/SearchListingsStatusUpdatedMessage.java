/*
 * Carries the criteria by reference. The field is final, but the criteria object's contents can
 * still change after the message is sent.
 */
package app.actions;

import messages.Message;
import search.criteria.SearchCriteria;

/**
 * Tells that the listings status of the search with these criteria changed.
 */
public final class SearchListingsStatusUpdatedMessage extends Message {
    public final SearchCriteria listingSearchCriteria;

    public SearchListingsStatusUpdatedMessage(SearchCriteria listingSearchCriteria) {
        this.listingSearchCriteria = listingSearchCriteria;
    }
}
