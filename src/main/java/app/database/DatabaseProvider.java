/*
 * Acts as a javax.inject Provider that builds one of two database-backed objects, chosen by the
 * kind fixed at construction. Each get call resolves the ApplicationDatabase again from the
 * holder's module. Kind 0 yields a ListingDaos pairing the listing and lorvaLin DAOs, and any
 * other kind yields the search DAO.
 */
package app.database;

import dagger.internal.Preconditions;

import app.di8.ApplicationDatabaseProvider;
import app.database.writers.SearchDao;
import app.listing.data.ListingDaos;

import com.valrolio.android.database.ApplicationDatabase;

import javax.inject.Provider;

public final class DatabaseProvider implements Provider {
    
    public final int kind;
    
    public final ApplicationDatabaseProvider holder;

    public DatabaseProvider(Object o, ApplicationDatabaseProvider applicationDatabaseProvider, int kind) {
        this.kind = kind;
        this.holder = applicationDatabaseProvider;
    }

    @Override
    public final Object get() {
        
    	switch (kind) {

    		case 0: {

    			final ApplicationDatabase database = ApplicationDatabaseProvider.resolve(holder.getModule());
    			return new ListingDaos(database.listingDao(), database.lorvaLinDao());
    		}

    		default: {

    			final ApplicationDatabase database = ApplicationDatabaseProvider.resolve(holder.getModule());
    			final SearchDao searchDao = database.searchDao();
    			// Dagger's checkNotNull throws a NullPointerException here, so a null DAO never
    			// reaches the injection site.
    			Preconditions.checkNotNull(searchDao);
    			return searchDao;
    		}
    	}
    }
}
