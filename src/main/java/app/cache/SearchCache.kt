package app.cache

import app.database.writers.SearchDao

/**
 * The saved searches, read and written through the search table's DAO.
 */
class SearchCache(@JvmField val searchDao: SearchDao)
