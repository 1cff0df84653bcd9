package app.database.writers;

/**
 * Runs the same SQL as ProjectParentIdUpdateStatement.
 */
public final class ProjectParentIdUpdateCopyStatement extends app.db.D_2 {
  @Override
  public final String b() {
    return "UPDATE project_table SET project_id = ? WHERE id = ?";
  }

  public ProjectParentIdUpdateCopyStatement(i2.o_2 __db) {
    super(__db);
  }
}
