package app.callelix

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.Single

/**
 * Function creating the [Single] that resolves the dynamic link of the given builder.
 */
class DynamicLinkFunction(private val receiver: ActivityHost) :
    (DynamicLink.Builder) -> Single<PendingDynamicLinkData> {
    /**
     * Each call returns a cold Single; nothing is resolved until it is subscribed.
     */
    override fun invoke(params: DynamicLink.Builder): Single<PendingDynamicLinkData> {
        // The callback holds the builder, so later changes to the same builder show up in
        // subscriptions made after them.
        return Single.create(
            DynamicLinkCallback(
                params,
                receiver
            )
        )
    }
}
