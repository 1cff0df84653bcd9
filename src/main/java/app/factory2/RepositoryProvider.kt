/*
 * Builds a repository on each get() call: kind 0 wraps the data source from actual in a
 * FavoriteRepository, and any other kind casts actual to MiscProvider and wraps its
 * RemoteDataSource in a RemoteRepository, throwing ClassCastException on a mismatched provider.
 */
package app.factory2

import app.di8.MiscProvider
import datasource.FavoriteLocalDataSource
import dagger.internal.Factory
import javax.inject.Provider
import remote.RemoteDataSource
import remote.RemoteRepository
import repository.FavoriteRepository

class RepositoryProvider(module: Any?, val actual: Provider<*>, val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> FavoriteRepository(actual.get() as FavoriteLocalDataSource)
        else -> RemoteRepository((actual as MiscProvider).get() as RemoteDataSource)
    }
}
