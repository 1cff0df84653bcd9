package app.database.writers;

/**
 * Reassigns the project_id of a single row, selected by its id.
 */
public final class ProjectParentIdUpdateStatement extends app.db.D_2 {
  @Override
  public final String b() {
    return "UPDATE project_table SET project_id = ? WHERE id = ?";
  }

  public ProjectParentIdUpdateStatement(i2.o_2 __db) {
    super(__db);
  }
}
