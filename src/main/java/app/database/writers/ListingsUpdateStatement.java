package app.database.writers;

/**
 * Both listing fields change in one statement so the data and its update date stay paired.
 */
public final class ListingsUpdateStatement extends app.db.D_2 {
  @Override
  public final String b() {
    return "UPDATE project_table SET last_listings = ?, last_listings_update_date = ?  WHERE id = ?";
  }

  public ListingsUpdateStatement(i2.o_2 __db) {
    super(__db);
  }
}
