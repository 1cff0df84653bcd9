/*
 * Serves four interfaces from one SDK singleton. Every SDK use goes through airship(), which calls
 * takeOff with the tracking module's application before reading the instance, so no caller has to
 * start the SDK first. The enabled flag is kept in two places: the signature generator's
 * preference store, read once at construction, and a BehaviorProcessor that replays the latest
 * value to each new subscriber of changes().
 */
package airship

import airshipmodules.ImageModule
import app.airship.AirshipGateway
import app.session.SessionRepository
import airshipmodules.InvalidationService
import airshipmodules.LocaleProviderModule
import airshipmodules.PreferencesModule
import com.urbanairship.Airship
import com.urbanairship.f_2
import extensions.ExtensionModule
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import push.PushClient
import shared.GsonProvider
import signature.SignatureGenerator
import support.SupportModule
import threading.ThreadingModule
import tracking.TrackingModule
import web.WebModule

/**
 * The app's push client over the push SDK: it takes the SDK off with the Application of its
 * tracking module on first use, edits the channel's tags, and switches the SDK's features on or off
 * (the enabled state is kept in the preference store of its signature generator).
 */
class AirshipClient(
    val trackingModule: TrackingModule,
    val localeProviderModule: LocaleProviderModule,
    val threadingModule: ThreadingModule,
    val imageModule: ImageModule,
    val supportModule: SupportModule,
    // The value provider it is built with (app.callbacks.ListHelpersKt); the client does not read it.
    val listHelpers: Any?,
    val extensionModule: ExtensionModule,
    val webModule: WebModule,
    val preferencesModule: PreferencesModule,
    val signatureGenerator: SignatureGenerator,
    val gsonProvider: GsonProvider,
    val invalidationService: InvalidationService,
) : GslAirshipClient, PushClient, SessionRepository, AirshipGateway {

    /**
     * Seeded from the stored value, with true passed as the default, so the first subscriber gets
     * the persisted state at once.
     */
    private val enabledState: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(
        signatureGenerator.preferenceStore.getBoolean(KEY_ENABLED, true)
    )

    /**
     * Both lists go into one editor that is applied once, so the additions and removals take
     * effect together.
     */
    override fun updateTags(add: Array<String>, remove: Array<String>) {
        airship()
        Airship.channel.editTags()
            .addTags(add.asList())
            .removeTags(remove.asList())
            .apply()
    }

    override fun changes(): Flowable<Boolean> = enabledState.distinctUntilChanged()

    /**
     * Stores the state and turns all of the SDK's features on or off; the change stream only
     * hears of a state that differs from the last one.
     */
    override fun setEnabled(enabled: Boolean) {
        // The preference is written before the SDK is touched, so the stored state changes even if
        // the SDK call throws.
        signatureGenerator.preferenceStore.putBoolean(KEY_ENABLED, enabled)
        val settings = airship().d()
        if (enabled) {
            settings.a(*f_2.a_2.values())
        } else {
            settings.b(*f_2.a_2.values())
        }
        // The processor's last value filters repeats here, and distinctUntilChanged filters them
        // again. For example, calling setEnabled(false) twice stores and applies the state twice
        // but emits false only once.
        if (enabledState.value != enabled) {
            enabledState.onNext(enabled)
        }
    }

    /**
     * Called before every SDK access, so takeOff runs on each call rather than once; the instance
     * is read only after it.
     */
    private fun airship(): Airship {
        Airship.takeOff(trackingModule.application, null)
        return Airship.n()
    }

    companion object {
        /**
         * The constructor's read and setEnabled's write share this key; renaming it would orphan
         * the state already stored under the old one.
         */
        const val KEY_ENABLED = "push_enabled"
    }
}
