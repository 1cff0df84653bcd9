/*
 * Exposes the default FirebaseMessaging instance.
 */
package messaging

import com.google.firebase.messaging.FirebaseMessaging

/**
 * The Firebase messaging instance that delivers the push client's messages.
 */
object MessagingModule {
    /**
     * Each read calls FirebaseMessaging.getInstance, which returns the default app's instance.
     */
    @JvmStatic
    val firebaseMessaging: FirebaseMessaging
        get() = FirebaseMessaging.getInstance()
}
