package consent

import Bf.e_2
import Bf.q_2

import Cf.i_2
import Cf.m_2
import Cf.n_2
import Cf.o_2

import com.valrolio.android.ValroLioApp

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

import java.util.concurrent.TimeUnit

import io.reactivex.Observable as l_2

import io.reactivex.disposables.CompositeDisposable as b_2

import s3.ConsentStatus

import u3.ConsentStatusMapper

class ConsentManager(
        app: ValroLioApp,
        val purposeIds: List<String>,
        val vendorIds: List<String>,
        val didomi: Didomi
                     ) : ConfigRepository {

    val readyTimeoutSeconds = 10L
    val readySubject = Lf.a_2<Boolean>()
    // Seeded with the SDK's ready state at construction time
    val readyState = Lf.a_2<Boolean>().also { it.a.lazySet(didomi.isReady) }
    val disposables = b_2()
    val consentMapper = ConsentStatusMapper(didomi)
    // Falls back to false when the ready signal does not arrive in time
    val consentReady = q_2(readySubject)
            .n(10L)
            .j(false)

    /**
     * Initialization failures are only printed, so construction always completes and readiness
     * falls back to the timeout.
     */
    init {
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
        val scheduler = io.reactivex.schedulers.Schedulers.b
        // Null checks on the unit and scheduler before building the timeout chain.
        uf.b_2.a(TimeUnit.SECONDS, "unit is null")
        uf.b_2.a(scheduler, "scheduler is null")
        // Waits up to readyTimeoutSeconds (10) for the SDK, then emits false instead of failing.
        val readyWithTimeout = m_2(o_2(readySource, readyTimeoutSeconds, scheduler), false)
        // Forwards the outcome into readySubject, which consentReady listens to.
        val observer = wf.f_2<Boolean>({ ready: Boolean -> readySubject.d(ready) }, uf.a_2.e)
        readyWithTimeout.e(observer)
        // Kept so the subscription can be disposed with the manager.
        disposables.b(observer)
    }

    override fun setUserConsent(agreed: Boolean): n_2<*> {
        return i_2(UserConsentUpdate(agreed, this)).g(io.reactivex.schedulers.Schedulers.b)
    }

    override fun readyObservable(): l_2<Boolean> = consentReady

    /**
     * Yields false when not ready or when the stream fails, never an error.
     */
    override fun hasPurposeConsent(s: String): q_2<Boolean> {
        return q_2(e_2(readyState
                .i(io.reactivex.schedulers.Schedulers.b)
                .h { ready: Boolean -> ready && didomi.getUserConsentStatusForPurpose(s) }
                .j(false)))
    }

    /**
     * Falls back to ConsentStatus(0) on error, matching the not-ready state from ConsentSelection.
     */
    override fun selectConsent(purposeIds: List<String>, vendorIds: List<String>): q_2<ConsentStatus> {
        return q_2(e_2(readyState
                .i(io.reactivex.schedulers.Schedulers.b)
                .h(ConsentSelection(this, purposeIds, vendorIds))
                .h(consentMapper)
                .j(ConsentStatus(0))))
    }
}
