/*
 * Loads a single project row with the given Room query and maps it to a ProjectEntity, turning the
 * stored search criteria and listings text back into objects through the DAO's converters. Only
 * the first row is read and any further rows are ignored; when there are no rows, call throws
 * EmptyResultSetException naming the SQL. The query is released when this object is finalized.
 */
package app.database.writers;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.listing.store.ProjectEntity;
import search.criteria.SearchCriteria;

import java.util.concurrent.Callable;

public final class ProjectByIdCallable implements Callable<ProjectEntity> {
  public final androidx.room.RoomSQLiteQuery statement;
  public final ProjectDaoImpl dao;

  public ProjectByIdCallable(ProjectDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public ProjectEntity call() {
    String string;
    boolean z;
    Cursor query = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false);
    try {
      // Each lookup throws if the query does not select a column by this name, so the SELECT must
      // include all seven.
      int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
      int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "search_criteria");
      int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "date_added");
      int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "project_id");
      int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "deleted");
      int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_listings");
      int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "last_listings_update_date");
      ProjectEntity projectEntity = null;
      if (query.moveToFirst()) {
        String string2 = query.getString(columnIndexOrThrow);
        SearchCriteria searchCriteria = this.dao.converters.fromListingSearchCriteriaString(query.getString(columnIndexOrThrow2));
        long j = query.getLong(columnIndexOrThrow3);
        string = query.getString(columnIndexOrThrow4);
        // deleted is stored as an integer: 0 maps to false, and any other value, such as 1, maps
        // to true.
        if (query.getInt(columnIndexOrThrow5) != 0) {
          z = true;
        } else {
          z = false;
        }
        projectEntity = new ProjectEntity(string2, searchCriteria, j, string, z, this.dao.converters.fromListingsString(query.getString(columnIndexOrThrow6)), query.getLong(columnIndexOrThrow7));
      }
      if (projectEntity != null) {
        return projectEntity;
      }
      throw new EmptyResultSetException("Query returned empty result set: ".concat(this.statement.getSql()));
    } finally {
      // The cursor is closed on every path, including the empty-result exception.
      query.close();
    }
  }

  @Override
  public final void finalize() {
    // release hands the query back to Room's shared pool, so the statement must not be used after
    // this runs.
    this.statement.release();
  }
}
