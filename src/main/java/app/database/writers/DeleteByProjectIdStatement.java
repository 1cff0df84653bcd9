package app.database.writers;

/**
 * Deletes every project row sharing the bound project_id.
 */
public final class DeleteByProjectIdStatement extends app.db.D_2 {
  @Override
  public final String b() {
    return "DELETE FROM project_table WHERE project_id = ?";
  }

  public DeleteByProjectIdStatement(i2.o_2 __db) {
    super(__db);
  }
}
