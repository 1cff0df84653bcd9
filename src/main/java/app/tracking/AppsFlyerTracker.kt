/*
 * Tracking source that reports two listing-contact actions to AppsFlyer, gated by a vendor consent
 * flag. Construction resolves the config repository, initializes the AppsFlyer SDK with a
 * conversion listener, starts tracking with a request listener built from this tracker, then
 * subscribes to the vendor consent stream. That stream's value is written to trackingEnabled on
 * the main thread. trackEvent2 maps an event name and the listing's rental flag to an AppsFlyer
 * event name; other listed names return silently, and any other name only logs a warning.
 */
package app.tracking

import android.util.Log
import callbacks.TrackingRequestListener
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.valrolio.android.ValroLioApp
import com.jallalor.core.ioc.IoC
import consent.ConfigRepository
import entities.Listing
import io.reactivex.internal.functions.Functions as DefaultHandlers
import io.reactivex.internal.observers.ConsumerSingleObserver as ConsumerObserver
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import io.reactivex.disposables.CompositeDisposable as SubscriptionBag
import trackers.TrackingSource

internal class AppsFlyerTracker @Throws(IoC.ResolveException::class) constructor(
        private val app: ValroLioApp) : TrackingSource {
    private val configStore: ConfigRepository
    private var initialized: Boolean = false
    /**
     * Starts false, so contact events that arrive before the consent stream emits are dropped.
     */
    private var trackingEnabled: Boolean = false

    init {
        configStore = Inject<ConfigRepository>()
        val disposables = SubscriptionBag()

        // Init AppsFlyer
        val conversionListener: AppsFlyerConversionListener = ConversionListener()
        val AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, app)
        // The request listener is given this tracker when tracking starts.
        AppsFlyerLib.getInstance()
                .startTracking(app, "YOUR_APPSFLYER_DEV_KEY", TrackingRequestListener(this))

        // Follow the AppsFlyer setting from the config store
        disposables.clear()
        val appsFlyerChannel = configStore
                .observeVendorConsent("appsflyer-ByhweVcb")
                .observeOn(MainScheduler.mainThread())
        // Each consent value overwrites trackingEnabled; a stream error goes to RxJava's global
        // error handler.
        val observer = ConsumerObserver<Boolean>(
                { consentGiven -> trackingEnabled = consentGiven },
                DefaultHandlers.ON_ERROR_MISSING)
        appsFlyerChannel.subscribe(observer)
        disposables.add(observer)
    }

    override fun trackEvent2(eventName: String?, data: MutableMap<String, Any>?) {
        // Names are matched as exact strings; a null name matches no case and falls to else.
        when(eventName) {
            "ORIGIN" -> return
            "PROJECTS_VIEW" -> return
            "SEARCH_VIEW_LOADED" -> return
            "ADD_TO_FAVORITE" -> return
            "REFINE_VALIDATION" -> return
            "PROJECT_CREATION" -> return
            "LISTING_DETAILS_LOADED" -> return
            "LISTING_DETAILS_FORM_EMAIL_CONTACT" -> {
                // Requires data to be non-null and to hold a Listing under KEY_LISTING; otherwise
                // the !! or the cast throws.
                val listing = data!!["KEY_LISTING"] as Listing
                // Shadows the parameter. Example: a rental listing gives mail_location_fiche, and
                // a non-rental listing gives mail_achat_fiche.
                val eventName: String = when (listing.isRental()) {
                    false -> "mail_achat_fiche"
                    true -> "mail_location_fiche"
                }
                // When consent is off, the event is dropped rather than queued; no event values
                // are sent in either case.
                if (trackingEnabled) AppsFlyerLib.getInstance()
                        .trackEvent(app, eventName, null)
                return
            }
            "PROJECT_PUSH_SUBSCRIBED" -> return
            "CONTACT_BUTTON_CLICK" -> return
            "PROJECT_CREATION_FROM_PROJECTS" -> return
            "ON_BOARDING_VIEW_STEP" -> return
            "HOME_LOADED" -> return
            "MORE_VIEW" -> return
            "FAVORITES_VIEW" -> return
            "REFINE_VIEW" -> return
            "LISTING_DETAILS_CALL" -> {
                // Uses the same non-null data and Listing cast requirements as the email case.
                val listing = data!!["KEY_LISTING"] as Listing
                // A rental listing gives appel_location_fiche; otherwise the name is
                // appel_achat_fiche.
                val eventName: String = when (listing.isRental()) {
                    false -> "appel_achat_fiche"
                    true -> "appel_location_fiche"
                }
                if (trackingEnabled) AppsFlyerLib.getInstance()
                        .trackEvent(app, eventName, null)
                return
            }
            "PROJECT_PUSH_SUBSCRIBED_FROM_PROJECTS" -> return
            else -> {
                // Unknown names, including null, are only logged, and nothing is sent to
                // AppsFlyer.
                Log.w("TrackingSourceBase", "no corresponding TrackingCase")
            }
        }
    }
}
