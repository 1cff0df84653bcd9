/*
 * Starts the consent SDK and serves consent queries as Rx streams over two subjects. The init
 * block subscribes once to ReadyObservable with a ten-second timeout. Its outcome goes to
 * readySubject, which backs readyObservable, and to readyState, which backs the queries.
 * ConsentChangeListener then re-emits into readyState on each consent change, so open streams such
 * as observe re-read the SDK.
 */
package consent

import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject

import com.valrolio.android.ValroLioApp

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import io.reactivex.disposables.CompositeDisposable

import s3.ConsentStatus

import u3.ConsentStatusMapper

class ConsentManager(
        app: ValroLioApp,
        val purposeIds: List<String>,
        val vendorIds: List<String>,
        val didomi: Didomi
                     ) : ConfigRepository {

    /**
     * Only the init block's timeout uses this; consentReady carries its own literal 10, so
     * changing this value alone leaves that one unchanged.
     */
    val readyTimeoutSeconds = 10L
    /**
     * This subject has no initial value, so consentReady subscribers get nothing until init's
     * observer emits, and then they get the latest outcome.
     */
    val readySubject = BehaviorSubject.create<Boolean>()
    // Seeded with the SDK's ready state at construction time
    val readyState = BehaviorSubject.createDefault(didomi.isReady)
    val disposables = CompositeDisposable()
    val consentMapper = ConsentStatusMapper(didomi)
    // Falls back to false when the ready signal does not arrive in time
    val consentReady = readySubject.hide()
            .timeout(10L, TimeUnit.SECONDS)
            .onErrorReturnItem(false)

    init {
        // Initialization failures are only printed and the constructor goes on to subscribe; if
        // the SDK never reports ready, the timeout yields false.
        if (!didomi.isInitialized) {
            try {
                didomi.initialize(
                        app, DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null)
                                 )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        val readySource = ReadyObservable(didomi)
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        ObjectHelper.requireNonNull(TimeUnit.SECONDS, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // The timer runs on the io scheduler, and both a timeout and the SDK's error become false,
        // so neither reaches the observer's error consumer.
        val readyWithTimeout = readySource.timeout(readyTimeoutSeconds, TimeUnit.SECONDS, scheduler).onErrorReturnItem(false)
        // Forwards the outcome into readySubject, which consentReady listens to, and into readyState,
        // read again at each consent change, as the merged app.consent.ActionDispatcher's kind 6 does.
        val observer = ConsumerSingleObserver<Boolean>({ ready: Boolean ->
            readySubject.onNext(ready)
            // This listener is added whatever the outcome, so consent changes refresh readyState
            // even after a false from the timeout.
            didomi.addEventListener(ConsentChangeListener(this))
            readyState.onNext(ready)
            // For example, ready true with no purpose ids and vendor ids [v1] adds the handler,
            // while ready false or both lists empty adds none.
            if (ready && (purposeIds.isNotEmpty() || vendorIds.isNotEmpty())) {
                didomi.addEventListener(DidomiEventHandler(this))
            }
        }, Functions.ON_ERROR_MISSING)
        readyWithTimeout.subscribe(observer)
        disposables.add(observer)
    }

    override fun setUserConsent(agreed: Boolean): Single<*> {
        // Nothing runs until the returned Single is subscribed; UserConsentUpdate then runs on an
        // io thread.
        return Single.fromCallable(UserConsentUpdate(agreed, this)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun readyObservable(): Observable<Boolean> = consentReady

    override fun hasPurposeConsent(s: String): Observable<Boolean> {
        // Takes readyState's latest value, emits one result and completes. A false value skips the
        // SDK call, and an SDK exception gives false.
        return readyState
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map { ready: Boolean -> ready && didomi.getUserConsentStatusForPurpose(s) }
                .onErrorReturnItem(false)
                .firstOrError().toObservable()
    }

    /**
     * The user's consent to the purpose [key], read again at each consent change; false when not
     * ready or when the stream fails.
     */
    override fun observe(key: String): io.reactivex.Flowable<Boolean> {
        return readyState
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map { ready: Boolean -> ready && didomi.getUserConsentStatusForPurpose(key) }
                .onErrorReturnItem(false)
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }

    /**
     * These parameters shadow the constructor's lists. ConsentSelection builds the state,
     * consentMapper converts it, and any failure gives ConsentStatus(0), emitted once before
     * completing.
     */
    override fun selectConsent(purposeIds: List<String>, vendorIds: List<String>): Observable<ConsentStatus> {
        return readyState
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(ConsentSelection(this, purposeIds, vendorIds))
                .map(consentMapper)
                .onErrorReturnItem(ConsentStatus(0))
                .firstOrError().toObservable()
    }
}
