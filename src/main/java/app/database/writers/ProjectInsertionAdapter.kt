package app.database.writers

import app.listing.store.ProjectEntity
import com.valrolio.android.database.ApplicationDatabase_Impl

class ProjectInsertionAdapter(
    val dao: ProjectDao,
    database: ApplicationDatabase_Impl
) : i2.e_2<ProjectEntity>(database) {
    /**
     * INSERT OR REPLACE replaces any row with the same id. The seven placeholders map to the
     * columns in the order listed.
     */
    override fun b(): String = "INSERT OR REPLACE INTO `project_table` (`id`,`search_criteria`,`date_added`,`project_id`,`deleted`,`last_listings`,`last_listings_update_date`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Each index here must stay matched to the column order in b(); a shift would silently store
     * values in the wrong columns.
     */
    override fun d(statement: androidx.sqlite.db.SupportSQLiteStatement, value: ProjectEntity) {
        val __tmp: String = value.projectEntityId
        statement.w(1, __tmp)
        val _tmp: String = dao.converters.searchCriteriaToString(value.listingSearchCriteria)
        statement.w(2, _tmp)
        val __tmp_1: Long = value.dateAdded
        statement.g(__tmp_1, 3)
        val __tmp_2: String = value.projectId
        statement.w(4, __tmp_2)
        // The boolean is stored as an integer: 1 for deleted, 0 otherwise.
        val __tmp_3: Int = if (value.deleted) 1 else 0
        statement.g(__tmp_3.toLong(), 5)
        val _tmp_1: String = dao.converters.listingsToString(value.lastListings)
        statement.w(6, _tmp_1)
        val __tmp_4: Long = value.lastListingsUpdateDate
        statement.g(__tmp_4, 7)
    }
}
