/*
 * Declares consent operations as RxJava streams: the update returns a Single, readiness and
 * per-purpose checks are Observables, and observe gives a Flowable for one stored key.
 */
package consent

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user's consent: its ready state, its purposes and its update.
 */
interface ConfigRepository {

    fun setUserConsent(agreed: Boolean): Single<*>

    fun readyObservable(): Observable<Boolean>

    fun hasPurposeConsent(s: String): Observable<Boolean>

    fun selectConsent(purposeIds: List<String>, vendorIds: List<String>): Observable<*>

    /** The stored consent under [key], and each change of it. */
    fun observe(key: String): Flowable<Boolean>
}
