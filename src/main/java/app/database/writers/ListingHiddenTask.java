/*
 * call casts owner and argument according to kind, runs the single write between beginTransaction
 * and endTransaction, and returns null. An exception thrown inside the try leaves the transaction
 * unmarked, so endTransaction rolls it back.
 */
package app.database.writers;

import app.lorvalin.LorvaLinDaoImpl;
import app.listing.store.ProjectEntity;
import androidx.room.util.StringUtil;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 inserts one project through a ProjectDaoImpl; any other kind deletes hidden listings by
 * id through a LorvaLinDaoImpl.
 */
public final class ListingHiddenTask implements Callable<Void> {
  public final Object owner;
  public final Object argument;
  public final int kind;

  /**
   * Takes kind first, unlike DeleteIdsTask, which takes it last.
   */
  public ListingHiddenTask(int kind, Object owner, Object argument) {
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public Void call() {
    switch (this.kind) {
      case 0:
        ((ProjectDaoImpl) owner).database.beginTransaction();
        try {
          ((ProjectDaoImpl) owner).insertionAdapter.insert(( ProjectEntity) argument);
          ((ProjectDaoImpl) owner).database.setTransactionSuccessful();
        } finally {
          ((ProjectDaoImpl) owner).database.endTransaction();
        }
        break;
      default:
        StringBuilder stringBuilder = new StringBuilder("DELETE FROM listing_hidden_table WHERE id IN (");
        // Sizes the IN list from the same list that is bound below, so the placeholder count and
        // the bound values match; two ids give "IN (?,?)".
        StringUtil.appendPlaceholders(stringBuilder, ((List) this.argument).size());
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        androidx.sqlite.db.SupportSQLiteStatement _stmt;
        _stmt = ((LorvaLinDaoImpl) this.owner).database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : (List<String>) this.argument) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        ((LorvaLinDaoImpl) owner).database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          ((LorvaLinDaoImpl) owner).database.setTransactionSuccessful();
        } finally {
          ((LorvaLinDaoImpl) owner).database.endTransaction();
        }
        break;
    }
    return null;
  }
}
