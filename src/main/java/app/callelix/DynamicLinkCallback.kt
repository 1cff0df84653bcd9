package app.callelix

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Resolves the dynamic link built from [data] and emits the received link data or the failure.
 */
class DynamicLinkCallback(
    private val data: DynamicLink.Builder,
    private val module: ActivityHost
) : SingleOnSubscribe<PendingDynamicLinkData> {
    /**
     * Runs once per subscriber, so each subscription to the Single resolves the link again and
     * registers new listeners.
     */
    override fun subscribe(emitter: SingleEmitter<PendingDynamicLinkData>) {
        val dynamicLinks = FirebaseDynamicLinks.getInstance()

        // Validates the domain prefix and builds the link Uri from the builder parameters
        val dynamicLinkUri = data.buildDynamicLink().uri

        // Exactly one of the two listeners fires, so the emitter gets a single success or a single
        // error.
        dynamicLinks
            .getDynamicLink(dynamicLinkUri)
            // The listeners are bound to the activity lifecycle
            .addOnSuccessListener(module.activity) { response ->
                emitter.onSuccess(response)
            }.addOnFailureListener(module.activity) { error ->
                emitter.onError(error)
            }
    }
}
