/*
 * Reusable Room statement that sets project_id on the row with the given id, binding project_id
 * first, then id.
 */
package app.database.writers;

public final class ProjectParentIdUpdateCopyStatement extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "UPDATE project_table SET project_id = ? WHERE id = ?";
  }

  public ProjectParentIdUpdateCopyStatement(androidx.room.RoomDatabase __db) {
    super(__db);
  }
}
