package repository

import datasource.FavoriteLocalDataSource

/**
 * The favourites repository, reading and writing through its local data source.
 */
class FavoriteRepository(val localDataSource: FavoriteLocalDataSource)
