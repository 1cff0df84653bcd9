/*
 * Maps the data provider contract onto two abstract hooks: isActive checks for the file, and
 * prefetch returns the loading observable.
 */
package app.favorites

import io.reactivex.Observable
import providers.DataProvider

/**
 * The favourites file of an older version: active while it exists, loaded by the prefetch.
 */
abstract class FavoritesSource : DataProvider {
    abstract fun hasFavoritesFile(): Boolean

    abstract fun loadFavorites(): Observable<Boolean>

    override fun isActive() = hasFavoritesFile()

    override fun prefetch() = loadFavorites()
}
