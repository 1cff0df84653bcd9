/*
 * Either reads projects or writes favorites depending on kind, and the type of argument follows
 * that choice. Kind 0 treats argument as a RoomSQLiteQuery, runs it and maps every row to a
 * ProjectEntity, returning an empty list when nothing matches. Any other kind treats argument as a
 * list of favorites, inserts them through the FavoriteDaoImpl's insertion adapter in one
 * transaction, and returns null. finalize releases the query only for kind 0.
 */
package app.database.writers;

import android.database.Cursor;

import app.favorite.FavoriteDaoImpl;
import app.listing.store.ProjectEntity;
import search.criteria.SearchCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectTask implements Callable<List<ProjectEntity>> {
  public final Object argument;
  public final Object owner;
  /**
   * Fixes both casts in call: for 0, owner and argument are a ProjectDaoImpl and a query;
   * otherwise they are a FavoriteDaoImpl and an ArrayList.
   */
  public final int kind;

  public ProjectTask(int kind, Object owner, Object argument) {
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public List<ProjectEntity> call() {
    switch (this.kind) {
      case 0:
        {
          // The query runs directly on the DAO's database without opening a transaction.
          final Cursor _cursor = androidx.room.util.DBUtil.query(((ProjectDaoImpl) owner).database,
                  (androidx.room.RoomSQLiteQuery) argument, false);
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSearchCriteria = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "search_criteria");
            final int _cursorIndexOfDateAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfDeleted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfLastListings = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_listings");
            final int _cursorIndexOfLastListingsUpdateDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_listings_update_date");
            // Capacity matches the row count; a cursor with zero rows yields an empty list, not
            // null.
            final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ProjectEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final SearchCriteria _tmpSearchCriteria;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfSearchCriteria);
              _tmpSearchCriteria = ((ProjectDaoImpl) owner).converters.fromListingSearchCriteriaString(_tmp);
              final long _tmpDateAdded;
              _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
              final String _tmpProjectId;
              _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
              final boolean _tmpDeleted;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
              // A stored 0 becomes false, and any other integer, such as 1, becomes true.
              _tmpDeleted = _tmp_1 != 0;
              final List<app.listing5.Listing> _tmpLastListings;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfLastListings);
              // Decodes the stored listings text into Listing objects with the same converters
              // used for the search criteria.
              _tmpLastListings = ((ProjectDaoImpl) owner).converters.fromListingsString(_tmp_2);
              final long _tmpLastListingsUpdateDate;
              _tmpLastListingsUpdateDate = _cursor.getLong(_cursorIndexOfLastListingsUpdateDate);
              _item = new ProjectEntity(_tmpId,_tmpSearchCriteria,_tmpDateAdded,_tmpProjectId,_tmpDeleted,_tmpLastListings,_tmpLastListingsUpdateDate);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }
      default:
        {
          FavoriteDaoImpl favoriteDao = (FavoriteDaoImpl) owner;
          favoriteDao.database.beginTransaction();
          try {
            // All favorites go in under one transaction, so an exception during any insert rolls
            // back the whole batch.
            favoriteDao.insertionAdapter.insert((ArrayList) this.argument);
            favoriteDao.database.setTransactionSuccessful();
          } finally {
            favoriteDao.database.endTransaction();
          }
          // The write branch produces no list and returns null.
          return null;
        }
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Only kind 0 holds a query to release; in the write branch argument is a list, so the
    // inherited finalize runs instead.
    if (this.kind == 0) {
      ((androidx.room.RoomSQLiteQuery) this.argument).release();
    } else {
      super.finalize();
    }
  }
}
