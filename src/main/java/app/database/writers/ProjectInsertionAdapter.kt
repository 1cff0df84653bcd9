/*
 * Writes a ProjectEntity as one row of project_table through Room's insertion adapter. bind fills
 * the seven placeholders of createQuery's statement in the listed column order, and uses the DAO's
 * converters to turn the search criteria and the last listings into strings.
 */
package app.database.writers

import app.listing.store.ProjectEntity
import com.valrolio.android.database.ApplicationDatabase_Impl

class ProjectInsertionAdapter(
    val dao: ProjectDaoImpl,
    database: ApplicationDatabase_Impl
) : androidx.room.EntityInsertionAdapter<ProjectEntity>(database) {
    /**
     * Placeholders are 1-based and follow this column list, so reordering the columns means
     * changing the bind indexes below to match.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `project_table` (`id`,`search_criteria`,`date_added`,`project_id`,`deleted`,`last_listings`,`last_listings_update_date`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, value: ProjectEntity) {
        val __tmp: String = value.id
        statement.bindString(1, __tmp)
        val _tmp: String = dao.converters.listingSearchCriteriaToString(value.listingSearchCriteria)
        statement.bindString(2, _tmp)
        val __tmp_1: Long = value.dateAdded
        statement.bindLong(3, __tmp_1)
        val __tmp_2: String = value.projectId
        statement.bindString(4, __tmp_2)
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false.
        val __tmp_3: Int = if (value.deleted) 1 else 0
        statement.bindLong(5, __tmp_3.toLong())
        val _tmp_1: String = dao.converters.listingsToString(value.lastListings)
        statement.bindString(6, _tmp_1)
        val __tmp_4: Long = value.lastListingsUpdateDate
        statement.bindLong(7, __tmp_4)
    }
}
