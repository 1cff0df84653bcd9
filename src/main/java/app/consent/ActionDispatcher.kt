/*
 * Runs one of several one-argument callbacks, picked by kind, on target and the incoming value,
 * casting both to the types that action needs. The actions cover storing a loaded consent page,
 * wiring Airship handlers after takeoff, reading a work spec's tags, clearing a favourite,
 * collecting favourite listing ids, keeping an opened database, attaching Didomi listeners and
 * toggling AppsFlyer tracking. No state is shared between kinds. A kind paired with the wrong
 * target or value type fails with ClassCastException at the first cast.
 */
package app.consent

import airship.AirshipProxy
import airship.TakeOffState
import airshipext.FeatureLookup
import airshipfeature.FeatureDelegate
import airshiplisteners.ChannelListenerAdapter
import airshiplisteners.PushListenerAdapter
import app.push.AirshipSetup
import com.appsflyer.AppsFlyerLib
import com.urbanairship.Airship
import components.AirshipComponents
import consent.ConsentChangeListener
import consent.ConsentManager
import consent.DidomiEventHandler
import consentpage.ConsentPage
import database.DatabaseHolder
import featurelisteners.FeatureListenerAdapter
import app.listing5.Listing
import app.listing.detail.ListingDetailViewModel
import notifications.NotificationListenerAdapter
import preferences.PreferenceStore
import push.AirshipTakeOffListener
import app.callbacks4.ListingViewModel
import results.SearchResponse
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import app.tracking.AppsFlyerTracker

/**
 * Fonction partagée, le comportement dépend de `kind` :
 *  - 0 → ConsentViewModel : enregistre la page de consentement reçue
 *  - 1 → configuration d'Airship une fois le décollage effectué
 *  - 2 → lecture des tags d'un work spec
 *  - 3 → ListingDetailViewModel : setFavorite(false)
 *  - 4 → SearchResponse : identifiants des annonces favorites affichées
 *  - 5 → DatabaseHolder : mémorise la base ouverte
 *  - 6 → ConsentManager : écouteurs Didomi
 *  - autres → AppsFlyerTracker : activation du suivi
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Kinds 2 and 4 return a list and every other kind returns Unit, so callers that need a result
     * must use 2 or 4.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val page = value as ConsentPage
            (target as ConsentViewModel).viewState.content.set(page)
            Unit
        }
        1 -> {
            val setup = (target as AirshipTakeOffListener).setup as AirshipSetup
            // The check runs before any handler is attached, so a call before takeoff throws
            // without registering any listeners.
            if (Airship.takeOffState == TakeOffState.TAKEOFF_NOT_CALLED) {
                throw IllegalStateException("Takeoff not called!")
            }
            // Each component gets the same AirshipProxy before it is started or registered. The
            // channel tracker is started only after its airship field is set.
            val proxy = AirshipProxy
            val readyState = setup.readyState
            val components = setup.componentHolder.components as AirshipComponents
            val channelTracker = components.channelTracker
            channelTracker.airship = proxy
            channelTracker.start()
            val channelHandler = components.channelHandler
            channelHandler.airship = proxy
            Airship.channel.listeners.add(ChannelListenerAdapter(channelHandler))
            val pushHandler = components.pushHandler
            Airship.push.pushListeners.add(PushListenerAdapter(pushHandler))
            components.messageHandler.airship = proxy
            val notificationSettings = components.notificationSettings
            notificationSettings.airship = proxy
            // Active les notifications tant que l'utilisateur n'a pas fait de choix explicite
            if (!(notificationSettings.store as PreferenceStore).preferences
                    .getBoolean("UserEnabledOrDisabledNotifications", false)
            ) {
                // Only writes the flag when it is off, so an already-enabled state is left
                // untouched.
                if (!Airship.push.userNotificationsEnabled) {
                    Airship.push.userNotificationsEnabled = true
                }
            }
            Airship.push.notificationListener = NotificationListenerAdapter(components.notificationHandler)
            val featureHandler = components.featureHandler
            val bridge = FeatureLookup.of(Airship).bridge
            val listener = FeatureListenerAdapter(featureHandler)
            val delegate = bridge.delegate as FeatureDelegate
            // The listener is swapped while holding the delegate's own monitor.
            synchronized(delegate) {
                delegate.listener = listener
            }
            // Readiness is published last, so subscribers to readySubject see true only after
            // every handler above is attached.
            readyState.readySubject.onNext(true)
            readyState.isReady = true
            Unit
        }
        2 -> {
            val workSpecId = target as String
            val connection = value as SqlConnection
            // DISTINCT means a tag stored twice for the same work spec is returned once. The bind
            // index is 1-based.
            val statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
            try {
                statement.bindText(1, workSpecId)
                val tags = ArrayList<Any?>()
                // step() is true once per row, so a work spec with no tags yields an empty list.
                while (statement.step()) {
                    tags.add(statement.getText(0))
                }
                tags
            } finally {
                statement.close()
            }
        }
        3 -> {
            (target as ListingDetailViewModel).setFavorite(false)
            Unit
        }
        4 -> {
            // listingIds is replaced with every listing's id. The result only comes from
            // ListingViewModel items in the adapter that are marked favourite, and other item
            // types are skipped. For example, adapter items [header, vm(fav, "a"), vm(not fav,
            // "b")] give ["a"].
            val items = value as List<Listing>
            val ids = items.map { it.getId() }
            val response = target as SearchResponse
            response.listingIds = ids
            response.adapter.items
                .filterIsInstance<ListingViewModel>()
                .filter { it.isFavorite }
                .map { it.classifiedId }
        }
        5 -> {
            val db = value as SqlDatabase
            (target as DatabaseHolder).database = db
            Unit
        }
        // readySubject gets the flag before the change listener is added. DidomiEventHandler is
        // added only when consent is enabled and at least one purpose id or vendor id exists.
        6 -> {
            val enabled = value as Boolean
            val manager = target as ConsentManager
            manager.readySubject.onNext(enabled)
            val didomi = manager.didomi
            didomi.addEventListener(ConsentChangeListener(manager))
            manager.readyState.onNext(enabled)
            if (enabled && (manager.purposeIds.isNotEmpty() || manager.vendorIds.isNotEmpty())) {
                didomi.addEventListener(DidomiEventHandler(manager))
            }
            Unit
        }
        else -> {
            // The flag is always stored. AppsFlyer is told only if the tracker already started,
            // with the inverted value: enabled=false calls stopTracking(true).
            val enabled = value as Boolean
            val tracker = target as AppsFlyerTracker
            tracker.trackingEnabled = enabled
            if (tracker.started) {
                AppsFlyerLib.getInstance().stopTracking(!enabled, tracker.context)
            }
            Unit
        }
    }
}
