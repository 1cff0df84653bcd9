/*
 * Implements the database for Room at schema version 3. createOpenHelper creates the five tables
 * on a fresh database and, on open, compares each table with the layout the entities expect. The
 * invalidation tracker and clearAllTables cover those same five table names, and each DAO is built
 * lazily on first request with this database passed in. When adding or changing a table, keep the
 * CREATE statement, the DROP statement, the validation block and both table-name lists in
 * agreement.
 */
package com.valrolio.android.database

import androidx.room.InvalidationTracker

import app.database.writers.EventWriter
import dao.ListingDaoImpl
import app.database.writers.ProjectDao
import app.database.writers.ProjectDaoImpl
import app.database.writers.SearchDao
import app.database.writers.SearchDaoImpl
import androidx.room.util.dropFtsSyncTriggers
import app.favorite.FavoriteDao
import app.favorite.FavoriteDaoImpl
import app.lorvalin.LorvaLinDao
import app.lorvalin.LorvaLinDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import java.util.Collections

public class ApplicationDatabase_Impl : ApplicationDatabase() {
  /**
   * lazy uses its default synchronized mode, so concurrent first calls still produce a single
   * ListingDaoImpl, which every later listingDao call returns.
   */
  private val _listingDao: Lazy<EventWriter> = lazy {
    ListingDaoImpl(this)
  }

  private val _projectDao: Lazy<ProjectDao> = lazy {
    ProjectDaoImpl(this)
  }

  private val _searchDao: Lazy<SearchDao> = lazy {
    SearchDaoImpl(this)
  }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDaoImpl(this)
  }

  private val _lorvaLinDao: Lazy<LorvaLinDao> = lazy {
    LorvaLinDaoImpl(this)
  }

  /**
   * Room calls this to get the helper that opens the file. The delegate below decides how the
   * schema is created, dropped and checked.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 passed to Delegate is the schema version. The first string after the delegate is the
    // identity hash, and it must equal the value inserted into room_master_table in
    // createAllTables.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves any existing table untouched. Every column is NOT NULL, and each
        // table's primary key is its text id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `listing_table` (`id` TEXT NOT NULL, `details` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // These DEFAULT clauses must stay in step with the default strings in onValidateSchema,
        // which compare '[]' and 0 as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_table` (`id` TEXT NOT NULL, `search_criteria` TEXT NOT NULL, `date_added` INTEGER NOT NULL, `project_id` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `last_listings` TEXT NOT NULL DEFAULT '[]', `last_listings_update_date` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`id` TEXT NOT NULL, `search_criteria` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `listing_favorite_table` (`id` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `listing_hidden_table` (`id` TEXT NOT NULL, `date_added` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table keeps the identity hash, so a later open can tell whether the stored
        // schema matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '360c403121f2fe4b61472f2ef9b1b1b1')")
      }

      // This drops only the five entity tables; room_master_table is left in place.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `listing_table`")
        db.execSQL("DROP TABLE IF EXISTS `project_table`")
        db.execSQL("DROP TABLE IF EXISTS `search_table`")
        db.execSQL("DROP TABLE IF EXISTS `listing_favorite_table`")
        db.execSQL("DROP TABLE IF EXISTS `listing_hidden_table`")
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      // The invalidation tracker starts only once the connection is open, so observers of these
      // tables are notified only after that point.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(SupportSQLiteConnection(db))
      }

      // FTS sync triggers are removed before migrations run, even though none of these tables is
      // declared as FTS.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(SupportSQLiteConnection(db))
      }

      // Each table is checked in a fixed order: listing, project, search, favorite, hidden. The
      // first table that differs ends the check and returns false, with both the expected and the
      // found layout in the message. True comes back only when all five match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsListingTable: HashMap<String, TableInfo.Column> = HashMap < String, TableInfo.Column > (3)
        // The Column arguments are name, type affinity, not-null, primary-key position (1 for id,
        // 0 for every other column), default value and origin.
        _columnsListingTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListingTable.put("details", TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListingTable.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysListingTable: HashSet<TableInfo.ForeignKey> = HashSet < TableInfo.ForeignKey > (0)
        val _indicesListingTable: HashSet<TableInfo.Index> = HashSet < TableInfo.Index > (0)
        val _infoListingTable: TableInfo = TableInfo("listing_table", _columnsListingTable, _foreignKeysListingTable, _indicesListingTable)
        val _existingListingTable: TableInfo = TableInfo.read(db, "listing_table")
        // TableInfo equality covers columns, foreign keys and indices, so an extra index added
        // outside this schema would also fail the check.
        if (!_infoListingTable.equals(_existingListingTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |listing_table(com.valrolio.android.database.entities.ListingEntity).
              | Expected:
              |""".trimMargin() + _infoListingTable + """
              |
              | Found:
              |""".trimMargin() + _existingListingTable)
        }
        val _columnsProjectTable: HashMap<String, TableInfo.Column> = HashMap < String, TableInfo.Column > (7)
        _columnsProjectTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjectTable.put("search_criteria", TableInfo.Column("search_criteria", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjectTable.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjectTable.put("project_id", TableInfo.Column("project_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProjectTable.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is compared as the SQL text '[]' including its quotes, which matches DEFAULT
        // '[]' in the CREATE statement.
        _columnsProjectTable.put("last_listings", TableInfo.Column("last_listings", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsProjectTable.put("last_listings_update_date", TableInfo.Column("last_listings_update_date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProjectTable: HashSet<TableInfo.ForeignKey> = HashSet < TableInfo.ForeignKey > (0)
        val _indicesProjectTable: HashSet<TableInfo.Index> = HashSet < TableInfo.Index > (0)
        val _infoProjectTable: TableInfo = TableInfo("project_table", _columnsProjectTable, _foreignKeysProjectTable, _indicesProjectTable)
        val _existingProjectTable: TableInfo = TableInfo.read(db, "project_table")
        if (!_infoProjectTable.equals(_existingProjectTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |project_table(com.valrolio.android.database.entities.ProjectEntity).
              | Expected:
              |""".trimMargin() + _infoProjectTable + """
              |
              | Found:
              |""".trimMargin() + _existingProjectTable)
        }
        val _columnsSearchTable: HashMap<String, TableInfo.Column> = HashMap < String, TableInfo.Column > (3)
        _columnsSearchTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchTable.put("search_criteria", TableInfo.Column("search_criteria", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchTable.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchTable: HashSet<TableInfo.ForeignKey> = HashSet < TableInfo.ForeignKey > (0)
        val _indicesSearchTable: HashSet<TableInfo.Index> = HashSet < TableInfo.Index > (0)
        val _infoSearchTable: TableInfo = TableInfo("search_table", _columnsSearchTable, _foreignKeysSearchTable, _indicesSearchTable)
        val _existingSearchTable: TableInfo = TableInfo.read(db, "search_table")
        if (!_infoSearchTable.equals(_existingSearchTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |search_table(com.valrolio.android.database.entities.SearchEntity).
              | Expected:
              |""".trimMargin() + _infoSearchTable + """
              |
              | Found:
              |""".trimMargin() + _existingSearchTable)
        }
        val _columnsListingFavoriteTable: HashMap<String, TableInfo.Column> = HashMap < String, TableInfo.Column > (2)
        _columnsListingFavoriteTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListingFavoriteTable.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysListingFavoriteTable: HashSet<TableInfo.ForeignKey> = HashSet < TableInfo.ForeignKey > (0)
        val _indicesListingFavoriteTable: HashSet<TableInfo.Index> = HashSet < TableInfo.Index > (0)
        val _infoListingFavoriteTable: TableInfo = TableInfo("listing_favorite_table", _columnsListingFavoriteTable, _foreignKeysListingFavoriteTable, _indicesListingFavoriteTable)
        val _existingListingFavoriteTable: TableInfo = TableInfo.read(db, "listing_favorite_table")
        if (!_infoListingFavoriteTable.equals(_existingListingFavoriteTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |listing_favorite_table(com.valrolio.android.features.favorites.db.FavoriteEntity).
              | Expected:
              |""".trimMargin() + _infoListingFavoriteTable + """
              |
              | Found:
              |""".trimMargin() + _existingListingFavoriteTable)
        }
        val _columnsListingHiddenTable: HashMap<String, TableInfo.Column> = HashMap < String, TableInfo.Column > (2)
        _columnsListingHiddenTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsListingHiddenTable.put("date_added", TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysListingHiddenTable: HashSet<TableInfo.ForeignKey> = HashSet < TableInfo.ForeignKey > (0)
        val _indicesListingHiddenTable: HashSet<TableInfo.Index> = HashSet < TableInfo.Index > (0)
        val _infoListingHiddenTable: TableInfo = TableInfo("listing_hidden_table", _columnsListingHiddenTable, _foreignKeysListingHiddenTable, _indicesListingHiddenTable)
        val _existingListingHiddenTable: TableInfo = TableInfo.read(db, "listing_hidden_table")
        if (!_infoListingHiddenTable.equals(_existingListingHiddenTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |listing_hidden_table(com.valrolio.android.features.hidden_listing.datasource.db.LorvaLinEntity).
              | Expected:
              |""".trimMargin() + _infoListingHiddenTable + """
              |
              | Found:
              |""".trimMargin() + _existingListingHiddenTable)
        }
        // This is reached only after all five comparisons pass.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "360c403121f2fe4b61472f2ef9b1b1b1", "0ce7c3c04c50779f0aa8531419a7bbf5")
    // The two false flags ask for the normal database directory and turn off data-loss recovery on
    // open.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The !! throws if the configuration has no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views are mapped, so exactly these five names are observed.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap < String, String > (0), HashMap < String, Set<String> > (0), "listing_table", "project_table", "search_table", "listing_favorite_table", "listing_hidden_table")

  public override fun clearAllTables() {
    // The false flag says no foreign keys need handling; none of the tables declares any.
    super.performClear(false, "listing_table", "project_table", "search_table", "listing_favorite_table", "listing_hidden_table")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Each DAO is mapped to an empty list, meaning none of them needs a type converter supplied at
    // runtime.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap < Class < * > , List < Class < * >>> ()
    _typeConvertersMap.put(EventWriter::class.java, Collections.emptyList())
    _typeConvertersMap.put(ProjectDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SearchDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FavoriteDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LorvaLinDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Both auto-migration hooks return empty collections, so any schema change past version 3 has to
   * come from migrations added to the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy value: the first call builds the DAO, and every later call
   * returns that same instance.
   */
  public override fun listingDao(): EventWriter = _listingDao.value

  public override fun projectDao(): ProjectDao = _projectDao.value

  public override fun searchDao(): SearchDao = _searchDao.value

  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  public override fun lorvaLinDao(): LorvaLinDao = _lorvaLinDao.value
}
