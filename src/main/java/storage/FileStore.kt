/*
 * Implements DataProvider by tying isActive to exists and prefetch to load, so subclasses supply
 * only those two.
 */
package storage

import io.reactivex.Observable
import providers.DataProvider

/**
 * Legacy data kept in a file: active while the file exists, loaded by the prefetch.
 */
abstract class FileStore : DataProvider {
    abstract fun exists(): Boolean

    abstract fun load(): Observable<Boolean>

    override fun isActive() = exists()

    override fun prefetch() = load()
}
