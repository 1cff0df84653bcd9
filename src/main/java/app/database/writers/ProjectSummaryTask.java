/*
 * Runs a prepared Room query and returns all matching rows as a list, with the mapping chosen by
 * kind. Kind 0 maps project rows to ProjectEntity through the DAO's converters. Any other kind
 * reads favorites inside a transaction, gathers their ids, fetches the related listings in one
 * batch, and pairs each favorite with its listing. Neither branch throws on an empty result; each
 * returns an empty list instead, and the query is released on finalize.
 */
package app.database.writers;

import android.database.Cursor;

import app.favorite.FavoriteDaoImpl;
import app.favorite.FavoriteEntity;
import app.favorite.FavoriteWithListing;
import app.listing.store.ListingEntity;
import app.listing.store.ProjectEntity;
import search.criteria.SearchCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectSummaryTask implements Callable<List<FavoriteWithListing>> {
  public final Object owner;
  public final androidx.room.RoomSQLiteQuery query;
  /**
   * Selects the branch, and owner must then be a ProjectDaoImpl for 0 or a FavoriteDaoImpl
   * otherwise.
   */
  public final int kind;

  public ProjectSummaryTask(Object owner, androidx.room.RoomSQLiteQuery roomSQLiteQuery, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.query = roomSQLiteQuery;
  }

  @Override
  public List<FavoriteWithListing> call() {
    switch (this.kind) {
      case 0:
        // Kind 0 reads without a transaction and closes the cursor in finally, even if a
        // conversion throws.
        Cursor query = androidx.room.util.DBUtil.query(((ProjectDaoImpl) this.owner).database, this.query, false);
        try {
          int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
          int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "search_criteria");
          int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_added");
          int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "project_id");
          int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "deleted");
          int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_listings");
          int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_listings_update_date");
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            String string = query.getString(columnIndexOrThrow);
            SearchCriteria searchCriteria = ((ProjectDaoImpl) this.owner).converters.fromListingSearchCriteriaString(query.getString(columnIndexOrThrow2));
            long j = query.getLong(columnIndexOrThrow3);
            String string2 = query.getString(columnIndexOrThrow4);
            boolean z = true;
            // The flag starts true and is cleared only for a stored 0, so a stored 2 still reads
            // as true.
            if (query.getInt(columnIndexOrThrow5) == 0) {
              z = false;
            }
            // Listings text and search criteria are decoded for each row, so each row costs two
            // converter calls.
            arrayList.add(new ProjectEntity(string, searchCriteria, j, string2, z, ((ProjectDaoImpl) this.owner).converters.fromListingsString(query.getString(columnIndexOrThrow6)), query.getLong(columnIndexOrThrow7)));
          }
          return arrayList;
        } finally {
          query.close();
        }
      default:
        ((FavoriteDaoImpl) owner).database.beginTransaction();
        try {
          Cursor _cursor = androidx.room.util.DBUtil.query(((FavoriteDaoImpl) owner).database, this.query, true);
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            // First pass collects the ids so the related listings are loaded in one go.
            final androidx.collection.ArrayMap<String, ListingEntity> _collectionListing = new androidx.collection.ArrayMap<String, ListingEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              _collectionListing.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop sees every row again.
            _cursor.moveToPosition(-1);
            ((FavoriteDaoImpl) owner).fetchListingRelationship( _collectionListing);
            // Sized from the row count, giving one result per favorite row.
            final List<FavoriteWithListing> _result = new ArrayList<FavoriteWithListing>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final FavoriteWithListing _item;
              final FavoriteEntity _tmpFavorite;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final long _tmpDateAdded;
              _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
              _tmpFavorite = new FavoriteEntity(_tmpDateAdded,_tmpId);
              final ListingEntity _tmpListingEntity;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // A null listing is kept when the map holds none for this id, so favorites without a
              // listing still appear in the result.
              _tmpListingEntity = _collectionListing.get(_tmpKey_1);
              _item = new FavoriteWithListing(_tmpFavorite,_tmpListingEntity);
              _result.add(_item);
            }
            ((FavoriteDaoImpl) owner).database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          ((FavoriteDaoImpl) owner).database.endTransaction();
        }
    }
  }

  @Override
  public final void finalize() {
    // Both branches release the query in the same way.
    switch (this.kind) {
      case 0:
        this.query.release();
        break;
      default:
          this.query.release();
    }
  }
}
