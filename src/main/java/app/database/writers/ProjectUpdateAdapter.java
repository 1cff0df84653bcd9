package app.database.writers;

import app.listing.store.ProjectEntity;

/**
 * The WHERE clause binds the id once more after the seven SET values, so eight arguments are bound
 * per row.
 */
public final class ProjectUpdateAdapter extends i2.d_2<ProjectEntity> {
  @Override
  public final String b() {
    // UPDATE OR ABORT stops the statement and undoes its changes on a constraint violation.
    return "UPDATE OR ABORT `project_table` SET `id` = ?,`search_criteria` = ?,`date_added` = ?,`project_id` = ?,`deleted` = ?,`last_listings` = ?,`last_listings_update_date` = ? WHERE `id` = ?";
  }

  public ProjectUpdateAdapter(i2.o_2 __db) {
    super(__db);
  }
}
