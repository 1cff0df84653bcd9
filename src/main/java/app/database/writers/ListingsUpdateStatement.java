/*
 * Reusable Room statement that sets one project row's last_listings and their update date, binding
 * listings, then date, then row id.
 */
package app.database.writers;

public final class ListingsUpdateStatement extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "UPDATE project_table SET last_listings = ?, last_listings_update_date = ?  WHERE id = ?";
  }

  public ListingsUpdateStatement(androidx.room.RoomDatabase __db) {
    super(__db);
  }
}
