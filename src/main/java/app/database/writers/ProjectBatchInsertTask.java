/*
 * Inserts a list of projects through the DAO's insertion adapter in one transaction, so on an
 * exception no row is kept; call returns null.
 */
package app.database.writers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ProjectBatchInsertTask implements Callable<Void> {
  public final ArrayList projects;
  public final ProjectDaoImpl dao;

  public ProjectBatchInsertTask(ProjectDaoImpl dao, ArrayList arrayList) {
    this.dao = dao;
    this.projects = arrayList;
  }

  @Override
  public Void call() {
    this.dao.database.beginTransaction();
    try {
      this.dao.insertionAdapter.insert(this.projects);
      this.dao.database.setTransactionSuccessful();
      return null;
    } finally {
      this.dao.database.endTransaction();
    }
  }
}
