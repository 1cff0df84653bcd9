package datasource

import app.database.writers.EventWriter
import app.favorite.FavoriteDao

/**
 * The favourites kept in the database: the favourite rows and the listings they point to, both
 * from the same database instance.
 */
class FavoriteLocalDataSource(val favoriteDao: FavoriteDao, val listingDao: EventWriter)
