package app.database.writers;

import app.listing.store.ListingEntity;
import completable.CallableCompletable;
import java.util.ArrayList;

/**
 * Saves listing entities; each call returns a lazy completable.
 */
public interface EventWriter {
    CallableCompletable save(ListingEntity listingEntity);

    CallableCompletable saveAll(ArrayList listings);
}
