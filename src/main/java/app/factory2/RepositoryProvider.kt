package app.factory2

import app.di8.MiscProvider
import datasource.FavoriteLocalDataSource
import dagger.internal.Factory as c_2
import javax.inject.Provider as f_2
import remote.RemoteDataSource
import remote.RemoteRepository
import repository.FavoriteRepository

/**
 * kind 0 expects actual to yield a FavoriteLocalDataSource; any other kind expects a MiscProvider
 * yielding a RemoteDataSource.
 */
class RepositoryProvider(module: Any?, val actual: f_2<*>, val kind: Int) : c_2<Any> {
    override fun get(): Any = when (kind) {
        0 -> FavoriteRepository(actual.get() as FavoriteLocalDataSource)
        else -> RemoteRepository((actual as MiscProvider).get() as RemoteDataSource)
    }
}
