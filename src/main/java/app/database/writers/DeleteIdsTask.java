/*
 * Deletes a batch of rows by id in one transaction. Kind 0 removes project rows whose project_id
 * is in the list, using the ProjectDaoImpl held in owner; any other kind removes
 * listing_favorite_table rows through a FavoriteDaoImpl. call builds an IN clause with one
 * placeholder per id, binds the ids in order, runs the delete and returns null.
 */
package app.database.writers;

import app.favorite.FavoriteDaoImpl;
import androidx.room.util.StringUtil;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteIdsTask implements Callable<Void> {
  public final List<String> ids;
  public final Object owner;
  /**
   * Picks the branch in call, and so also what owner must be: a ProjectDaoImpl for 0 and a
   * FavoriteDaoImpl otherwise, or the cast throws.
   */
  public final int kind;

  public DeleteIdsTask(Object owner, List<String> ids, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.ids = ids;
  }

  @Override
  public Void call() {
    switch (this.kind) {
      case 0:
        StringBuilder stringBuilder = new StringBuilder("DELETE FROM project_table WHERE project_id in (");
        // Adds one comma-separated placeholder per id, so three ids give "in (?,?,?)"; bind
        // indexes start at 1 and follow list order.
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        androidx.sqlite.db.SupportSQLiteStatement _stmt;
        _stmt = ((ProjectDaoImpl) owner).database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids)  {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        ((ProjectDaoImpl) owner).database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          ((ProjectDaoImpl) owner).database.setTransactionSuccessful();
        } finally {
          ((ProjectDaoImpl) owner).database.endTransaction();
        }
        break;
      default:
        StringBuilder stringBuilder2 = new StringBuilder("DELETE FROM listing_favorite_table WHERE id IN (");
        StringUtil.appendPlaceholders(stringBuilder2, ids.size());
        stringBuilder2.append(")");
        String _sql2 = stringBuilder2.toString();
        androidx.sqlite.db.SupportSQLiteStatement _stmt2;
        _stmt2 = ((FavoriteDaoImpl)owner).database.compileStatement(_sql2);
        int _argIndex2 = 1;
        for (String _item : ids) {
          _stmt2.bindString(_argIndex2, _item);
          _argIndex2++;
        }
        ((FavoriteDaoImpl)owner).database.beginTransaction();
        try {
          _stmt2.executeUpdateDelete();
          ((FavoriteDaoImpl)owner).database.setTransactionSuccessful();
        } finally {
          ((FavoriteDaoImpl)owner).database.endTransaction();
        }
    }
    return null;
  }
}
