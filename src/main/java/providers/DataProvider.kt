/*
 * Pairs a check for leftover data with an Observable that processes it.
 */
package providers

import io.reactivex.Observable

/**
 * Data that an older version of the app left on the device. The splash runs the prefetch of each
 * active one before it routes.
 */
interface DataProvider {
    fun isActive(): Boolean

    fun prefetch(): Observable<Boolean>
}
