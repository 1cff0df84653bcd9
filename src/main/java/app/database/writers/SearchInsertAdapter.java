/*
 * Room insertion adapter that writes SearchEntity rows into search_table, using the owning DAO's
 * Converters to store the criteria as a string.
 */
package app.database.writers;

import androidx.room.EntityInsertionAdapter;
import app.listing.store.SearchEntity;
import com.valrolio.android.database.ApplicationDatabase_Impl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchInsertAdapter extends EntityInsertionAdapter {
    public final SearchDaoImpl owner;

    public SearchInsertAdapter(SearchDaoImpl searchDaoImpl, ApplicationDatabase_Impl applicationDatabase) {
        super(applicationDatabase);
        this.owner = searchDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a key conflict overwrite the existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `search_table` (`id`,`search_criteria`,`date_added`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        SearchEntity searchEntity = (SearchEntity) obj;
        supportSQLiteStatement.bindString(1, searchEntity.getId());
        supportSQLiteStatement.bindString(2, this.owner.converters.listingSearchCriteriaToString(searchEntity.getListingSearchCriteria()));
        supportSQLiteStatement.bindLong(3, searchEntity.getDateAdded());
    }
}
