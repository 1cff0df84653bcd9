package app.database.writers;

/**
 * One class serves two statements chosen by kind.
 */
public final class ProjectDeletedStatement extends androidx.room.SharedSQLiteStatement {
  public final int kind;

  public ProjectDeletedStatement(androidx.room.RoomDatabase room, int kind) {
    super(room);
    this.kind = kind;
  }

  // kind 0 flags a project as deleted; any other kind clears the hidden listings.
  @Override
  public final String createQuery() {
    switch (this.kind) {
      case 0:
        return "UPDATE project_table SET deleted = ? WHERE id = ?";
      default:
        // This statement has no parameters and empties the whole table.
        return "DELETE FROM listing_hidden_table";
    }
  }
}
