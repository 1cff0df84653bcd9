/*
 * Startup task that turns the analytics service on or off from a consent value read from the
 * config repository. The repository and service are resolved when the object is built. start
 * subscribes to the consent stream, receives its value on the main thread, and keeps the
 * subscription in a composite.
 */
package app.startup

import app.storage.AnalyticsService
import consent.ConfigRepository
import io.reactivex.internal.functions.Functions as DefaultHandlers
import io.reactivex.internal.observers.ConsumerSingleObserver as ConsumerObserver
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import io.reactivex.disposables.CompositeDisposable as SubscriptionBag

internal class AnalyticsInitializer : StartupTask {
    private val settingsStore: ConfigRepository
    private val analyticsService: AnalyticsService
    private val disposables: SubscriptionBag

    init {
        settingsStore = Inject<ConfigRepository>()
        analyticsService = Inject<AnalyticsService>()
        disposables = SubscriptionBag()
    }

    override fun start() {
        // Disposes any subscription left by an earlier start before the new one is added.
        disposables.clear()
        val firebaseChannel = settingsStore.observeConsent(
                listOf<String>(), listOf("firebase-78dNKCF9", "google", "googleana-4TXnJigR"))
                .observeOn(MainScheduler.mainThread())
        val observer = ConsumerObserver<Boolean>(
                { consentGiven -> analyticsService.setEnabled(consentGiven) },
                DefaultHandlers.ON_ERROR_MISSING)
        firebaseChannel.subscribe(observer)
        disposables.add(observer)
    }
}
