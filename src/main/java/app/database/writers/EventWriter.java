/*
 * Writes listings as deferred Completables, either one listing or a whole list.
 */
package app.database.writers;

import app.listing.store.ListingEntity;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import java.util.ArrayList;

public interface EventWriter {
    CompletableFromCallable save(ListingEntity listingEntity);

    CompletableFromCallable saveAll(ArrayList listings);
}
