/*
 * Reusable Room statement that overwrites all seven columns of a project row matched by its
 * current id, binding eight values; UPDATE OR ABORT stops the statement on a constraint conflict.
 */
package app.database.writers;

import app.listing.store.ProjectEntity;

public final class ProjectUpdateAdapter extends androidx.room.SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `project_table` SET `id` = ?,`search_criteria` = ?,`date_added` = ?,`project_id` = ?,`deleted` = ?,`last_listings` = ?,`last_listings_update_date` = ? WHERE `id` = ?";
  }

  public ProjectUpdateAdapter(androidx.room.RoomDatabase __db) {
    super(__db);
  }
}
