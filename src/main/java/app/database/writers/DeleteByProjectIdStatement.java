/*
 * Supplies Room with a reusable DELETE that removes project rows whose project_id equals one bound
 * value.
 */
package app.database.writers;

public final class DeleteByProjectIdStatement extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "DELETE FROM project_table WHERE project_id = ?";
  }

  public DeleteByProjectIdStatement(androidx.room.RoomDatabase __db) {
    super(__db);
  }
}
