package app.database.writers;

import app.favorite.FavoriteDaoImpl;
import app.ioc.ServiceResolver;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes rows whose key is in the given id list; kind 0 targets projects by project_id, any other
 * kind targets favorites by id.
 */
public final class DeleteIdsTask implements Callable<Void> {
  public final List<String> ids;
  public final Object owner;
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
        StringBuilder stringBuilder = A2.o_2.e("DELETE FROM project_table WHERE project_id in (");
        // One placeholder is added per id, so the bound argument count always matches the list
        // size.
        ServiceResolver.appendPlaceholders(ids.size(), stringBuilder);
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        androidx.sqlite.db.SupportSQLiteStatement _stmt;
        _stmt = ((ProjectDaoImpl) owner).__db.d(_sql);
        // SQLite binding indexes start at 1, not 0.
        int _argIndex = 1;
        for (String _item : ids)  {
          _stmt.w(_argIndex, _item);
          _argIndex++;
        }
        ((ProjectDaoImpl) owner).__db.c();
        try {
          _stmt.y();
          ((ProjectDaoImpl) owner).__db.v();
        } finally {
          ((ProjectDaoImpl) owner).__db.i();
        }
        break;
      default:
        // The same binding pattern applies to the favorites table.
        StringBuilder stringBuilder2 = A2.o_2.e("DELETE FROM listing_favorite_table WHERE id IN (");
        ServiceResolver.appendPlaceholders(ids.size(), stringBuilder2);
        stringBuilder2.append(")");
        String _sql2 = stringBuilder2.toString();
        androidx.sqlite.db.SupportSQLiteStatement _stmt2;
        _stmt2 = ((FavoriteDaoImpl)owner).__db.d(_sql2);
        int _argIndex2 = 1;
        for (String _item : ids) {
          _stmt2.w(_argIndex2, _item);
          _argIndex2++;
        }
        ((FavoriteDaoImpl)owner).__db.c();
        try {
          _stmt2.y();
          ((FavoriteDaoImpl)owner).__db.v();
        } finally {
          ((FavoriteDaoImpl)owner).__db.i();
        }
    }
    return null;
  }
}
