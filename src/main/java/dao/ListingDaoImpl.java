/*
 * The DAO owns an insertion adapter built from itself and the database. Each write wraps a
 * callable, given this DAO and the data, in a CompletableFromCallable. Nothing reaches the
 * database when save or saveAll returns. The callable runs on each subscription, so subscribing
 * twice inserts twice.
 */
package dao;

import app.database.writers.EventWriter;
import app.database.writers.ListingInsertionAdapter;
import app.database.writers.SearchQueryTaskCallable;
import app.database.writers.SearchTaskCallable;
import app.listing.store.ListingEntity;
import com.valrolio.android.database.ApplicationDatabase_Impl;
import com.valrolio.android.database.converters.Converters;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import java.util.ArrayList;

/**
 * Room-style DAO for listing_table. Each write returns a completable that inserts only when it
 * runs.
 */
public final class ListingDaoImpl implements EventWriter {
    public final ApplicationDatabase_Impl database;
    public final ListingInsertionAdapter insertionAdapter;
    public final Converters converters = new Converters();

    public ListingDaoImpl(ApplicationDatabase_Impl applicationDatabase) {
        this.database = applicationDatabase;
        // Java field initializers run before the constructor body, so database and converters are
        // already set when the adapter receives this.
        this.insertionAdapter = new ListingInsertionAdapter(this, applicationDatabase);
    }

    @Override
    public final CompletableFromCallable save(ListingEntity listingEntity) {
        // The same callable instance runs on every subscription of the returned completable.
        return new CompletableFromCallable(new SearchTaskCallable(0, this, listingEntity));
    }

    @Override
    public final CompletableFromCallable saveAll(ArrayList listings) {
        // The list is a raw ArrayList, so its element type is not checked here.
        return new CompletableFromCallable(new SearchQueryTaskCallable(0, this, listings));
    }
}
