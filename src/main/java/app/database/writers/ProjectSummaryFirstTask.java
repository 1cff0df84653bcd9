/*
 * Runs a prepared Room query and maps its rows according to kind. Kind 0 reads every project row
 * into a list of ProjectEntity, which is empty when nothing matches. Any other kind loads
 * favorites, fetches their listings in one batch keyed by id, and returns only the first row as a
 * FavoriteWithListing, throwing EmptyResultSetException when there is none. The query object is
 * released on finalize.
 */
package app.database.writers;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.favorite.FavoriteDaoImpl;
import app.favorite.FavoriteEntity;
import app.favorite.FavoriteWithListing;
import app.listing.store.ListingEntity;
import app.listing.store.ProjectEntity;
import search.criteria.SearchCriteria;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProjectSummaryFirstTask implements Callable<Object> {
  public final Object owner;
  public final androidx.room.RoomSQLiteQuery query;
  /**
   * 0 means owner is a ProjectDaoImpl; any other value means a FavoriteDaoImpl.
   */
  public final int kind;

  public ProjectSummaryFirstTask(Object owner, androidx.room.RoomSQLiteQuery roomSQLiteQuery, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.query = roomSQLiteQuery;
  }

  @Override
  public Object call() {
    switch (this.kind) {
      case 0:
        String string;
        boolean z;
        Cursor query = androidx.room.util.DBUtil.query(((ProjectDaoImpl) this.owner).database, this.query, false);
        try {
          int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
          int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "search_criteria");
          int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_added");
          int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "project_id");
          int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "deleted");
          int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_listings");
          int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_listings_update_date");
          // Capacity starts at the row count, so the list does not grow while it fills.
          ArrayList arrayList = new ArrayList(query.getCount());
          while (query.moveToNext()) {
            String string2 = query.getString(columnIndexOrThrow);
            SearchCriteria searchCriteria = ((ProjectDaoImpl) this.owner).converters.fromListingSearchCriteriaString(query.getString(columnIndexOrThrow2));
            long j = query.getLong(columnIndexOrThrow3);
            string = query.getString(columnIndexOrThrow4);
            // The integer deleted flag becomes a boolean: 0 is false and anything else is true.
            if (query.getInt(columnIndexOrThrow5) != 0) {
              z = true;
            } else {
              z = false;
            }
            arrayList.add(new ProjectEntity(string2, searchCriteria, j, string, z, ((ProjectDaoImpl) this.owner).converters.fromListingsString(query.getString(columnIndexOrThrow6)), query.getLong(columnIndexOrThrow7)));
          }
          return arrayList;
        } finally {
          query.close();
        }
      default:
        Cursor query2 = androidx.room.util.DBUtil.query(((FavoriteDaoImpl) this.owner).database, this.query, true);
        try {
          int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "id");
          int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query2, "date_added");
          // Keys are favorite ids with null values; the map is passed to fetchListingRelationship,
          // and each row's listing is then read back from it by the same id.
          androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap();
          while (query2.moveToNext()) {
            arrayMap.put(query2.getString(columnIndexOrThrow8), null);
          }
          // Rewinds the cursor after the key pass; moveToFirst below then reads the first row
          // again.
          query2.moveToPosition(-1);
          ((FavoriteDaoImpl) this.owner).fetchListingRelationship(arrayMap);
          FavoriteWithListing favoriteWithListing = null;
          if (query2.moveToFirst()) {
            // If the map holds no listing for this id, the listing passed in is null.
            favoriteWithListing = new FavoriteWithListing(new FavoriteEntity(query2.getLong(columnIndexOrThrow9), query2.getString(columnIndexOrThrow8)), (ListingEntity) arrayMap.get(query2.getString(columnIndexOrThrow8)));
          }
          if (favoriteWithListing == null) {
            // Reached only when the cursor had no rows, since a first row always produces an
            // object.
            throw new EmptyResultSetException("Query returned empty result set: " + this.query.getSql());
          }
          return favoriteWithListing;
        } finally {
          query2.close();
        }
    }
  }

  @Override
  public final void finalize() {
    // Both kinds release the same query, so the branch does not change the outcome.
    switch (this.kind) {
      case 0:
        this.query.release();
        break;
      default:
        this.query.release();
        break;
    }
  }
}
