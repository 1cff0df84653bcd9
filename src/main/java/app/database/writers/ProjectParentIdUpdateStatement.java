/*
 * Compiles once and reuses an UPDATE that moves one project row, chosen by id, to a new project_id
 * value.
 */
package app.database.writers;

public final class ProjectParentIdUpdateStatement extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "UPDATE project_table SET project_id = ? WHERE id = ?";
  }

  public ProjectParentIdUpdateStatement(androidx.room.RoomDatabase __db) {
    super(__db);
  }
}
