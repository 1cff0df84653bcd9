/*
 * Implements DataProvider by tying isActive to hasLegacyData and prefetch to migrate, so
 * subclasses supply only those two.
 */
package providers

import io.reactivex.Observable

/**
 * Legacy data kept in a file: active while the file is there, migrated by the prefetch.
 */
abstract class DataMigration : DataProvider {
    abstract fun hasLegacyData(): Boolean

    abstract fun migrate(): Observable<Boolean>

    override fun isActive() = hasLegacyData()

    override fun prefetch() = migrate()
}
