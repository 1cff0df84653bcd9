package app.database.writers;

import app.lorvalin.LorvaLinDaoImpl;
import app.listing.store.ProjectEntity;
import app.ioc.ServiceResolver;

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

  public ListingHiddenTask(int kind, Object owner, Object argument) {
    this.kind = kind;
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public Void call() {
    switch (this.kind) {
      case 0:
        ((ProjectDaoImpl) owner).__db.c();
        try {
          ((ProjectDaoImpl) owner).__insertionAdapterOfProjectEntity.e(( ProjectEntity) argument);
          ((ProjectDaoImpl) owner).__db.v();
        } finally {
          ((ProjectDaoImpl) owner).__db.i();
        }
        break;
      default:
        StringBuilder stringBuilder = A2.o_2.e("DELETE FROM listing_hidden_table WHERE id IN (");
        // One placeholder per id keeps the SQL in step with the bindings below.
        ServiceResolver.appendPlaceholders(((List) this.argument).size(), stringBuilder);
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        androidx.sqlite.db.SupportSQLiteStatement _stmt;
        _stmt = ((LorvaLinDaoImpl) this.owner).__db.d(_sql);
        int _argIndex = 1;
        // The argument must be a list of strings; other element types fail while binding.
        for (String _item : (List<String>) this.argument) {
          _stmt.w(_argIndex, _item);
          _argIndex++;
        }
        ((LorvaLinDaoImpl) owner).__db.c();
        try {
          _stmt.y();
          ((LorvaLinDaoImpl) owner).__db.v();
        } finally {
          ((LorvaLinDaoImpl) owner).__db.i();
        }
        break;
    }
    return null;
  }
}
