/*
 * Keeps one pending permission request between the launcher and its caller. Registration must
 * happen while the activity is created, a subscription then asks, and invokeAndClear delivers the
 * answer once.
 */
package app.remote.api

import android.app.Activity
import com.valrolio.android.features.main.view.MainActivity
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Asks the user for the notification permission through the main screen's launcher and hands the
 * answer to the one pending request.
 */
interface NotificationPermissionProvider {

    /** Gives the pending request the user's answer, then forgets it. */
    fun invokeAndClear(success: Boolean)

    /** Sets the activity's requestPermissionLauncher; called while the activity is being created. */
    fun registerActivityResult(activity: MainActivity)

    /**
     * Drops the pending request without answering it.
     */
    fun clearCallback()

    /** Asks for POST_NOTIFICATIONS when subscribed; emits whether it was granted. */
    fun createMessagingSubscription(activity: Activity): SingleCreate<Boolean>
}
