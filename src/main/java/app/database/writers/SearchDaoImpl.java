/*
 * Room-backed SearchDao holding one insert adapter, one update statement and one delete statement,
 * all shared by the callables it creates. Writes run when their Completable is subscribed. Reads
 * acquire a pooled query, and the callable that runs the query releases it in finalize.
 */
package app.database.writers;

import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import app.listing.store.SearchEntity;
import com.valrolio.android.database.ApplicationDatabase_Impl;
import com.valrolio.android.database.converters.Converters;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.Flowable;
import java.util.ArrayList;
import io.reactivex.Single;

public final class SearchDaoImpl implements SearchDao {
    public final ApplicationDatabase_Impl database;
    public final SearchInsertAdapter insertAdapter;
    public final SearchUpdateAdapter updateAdapter;
    public final SearchDeleteStatement deleteStatement;
    public final Converters converters = new Converters();

    public SearchDaoImpl(ApplicationDatabase_Impl applicationDatabase) {
        this.database = applicationDatabase;
        this.insertAdapter = new SearchInsertAdapter(this, applicationDatabase);
        this.updateAdapter = new SearchUpdateAdapter(this, applicationDatabase);
        this.deleteStatement = new SearchDeleteStatement(applicationDatabase);
    }

    @Override
    public final CompletableFromCallable deleteById(String id) {
        // Kind 1 selects the delete branch of SearchTaskCallable, which binds this id to the
        // shared delete statement.
        return new CompletableFromCallable(new SearchTaskCallable(1, this, id));
    }

    @Override
    public final Flowable observeAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM search_table ORDER BY date_added DESC", 0);
        // Kind 1 makes SearchQueryTaskCallable read the rows and release this query in finalize;
        // kind 0 would instead cast the argument to a list of listings.
        return RxRoom.createFlowable(this.database, false, new String[]{"search_table"}, new SearchQueryTaskCallable(1, this, acquire));
    }

    @Override
    public final CompletableFromCallable insertAll(ArrayList searches) {
        return new CompletableFromCallable(new SearchInsertAllCallable(this, searches));
    }

    @Override
    public final CompletableFromCallable insert(SearchEntity searchEntity) {
        return new CompletableFromCallable(new SearchInsertCallable(this, searchEntity));
    }

    @Override
    public final CompletableFromCallable update(SearchEntity searchEntity) {
        return new CompletableFromCallable(new SearchUpdateCallable(this, searchEntity));
    }

    @Override
    public final Flowable observeLatest() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM search_table ORDER BY date_added DESC limit ?", 1);
        // With the limit bound to 1, each emission is a list of zero or one search, the newest by
        // date_added.
        acquire.bindLong(1, 1);
        return RxRoom.createFlowable(this.database, false, new String[]{"search_table"}, new SearchLimitQuery(this, acquire));
    }

    @Override
    public final Single findAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM search_table ORDER BY date_added DESC", 0);
        // Runs the query once per subscription and returns every row, newest date_added first.
        return RxRoom.createSingle(new SearchQuery(this, acquire));
    }
}
