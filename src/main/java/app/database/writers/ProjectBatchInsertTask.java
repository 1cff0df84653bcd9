package app.database.writers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Inserts all given projects inside one transaction.
 */
public final class ProjectBatchInsertTask implements Callable<Void> {
  public final ArrayList projects;
  public final ProjectDaoImpl dao;

  public ProjectBatchInsertTask(ProjectDaoImpl dao, ArrayList arrayList) {
    this.dao = dao;
    this.projects = arrayList;
  }

  @Override
  public Void call() {
    this.dao.__db.c();
    try {
      // A failure on any element skips the success mark, so the end call rolls back the whole
      // batch.
      this.dao.__insertionAdapterOfProjectEntity.f(this.projects);
      this.dao.__db.v();
      return null;
    } finally {
      this.dao.__db.i();
    }
  }
}
