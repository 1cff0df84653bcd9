/*
 * Receives Firebase Cloud Messaging events and turns data messages into notifications.
 * onMessageReceived copies the payload fields into a PushMessage and looks up the search named by
 * alertAppId on the io scheduler. On success it calls showNotification. showNotification creates
 * or updates the high-importance channel and builds a notification whose tap opens
 * SplashScreenActivity, carrying the extras that activity reads to dismiss it. onNewToken passes
 * each new token to the DeviceApi resolved from IoC.
 */
package com.valrolio.android.services

import com.google.firebase.messaging.FirebaseMessagingService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log

import androidx.core.app.NotificationCompat

import app.remote.api.DeviceApi

import com.google.firebase.messaging.RemoteMessage
import com.valrolio.android.R
import com.valrolio.android.features.splash.views.SplashScreenActivity
import com.jallalor.core.ioc.IoC

import search.criteria.SearchCriteria

import app.mappers.ApiHub

import kotlin.random.Random

import push.PushMessage

class PushMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * JvmStatic exposes resolveService as a real static method to Java callers.
         */
        @JvmStatic
        fun resolveService(): DeviceApi = IoC.resolve<DeviceApi>()
    }

    fun showNotification(
        searchUuid: String?, searchCriteria: SearchCriteria, message: PushMessage, image: Bitmap?
    ) {

        // The id is createdAt divided by 1000, truncated to Int. For example, 5_000_123 becomes
        // 5000. Two searches whose createdAt values share the same thousand-unit bucket therefore
        // get the same id.
        val notificationId = (searchCriteria.createdAt / 1000).toInt()
        val withImage = image != null

        val trackingOrigin = ""
        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
            .putExtra("SEARCH_UUID_FROM_NOTIFICATION", searchUuid)
            .putExtra("NOTIFICATION_ID", notificationId)
            .putExtra("TRACKING_ORIGIN", trackingOrigin)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

        // A random request code makes this PendingIntent distinct from earlier ones. If the code
        // were shared, FLAG_UPDATE_CURRENT would overwrite the extras of notifications already
        // shown.
        val notificationRequestCode = Random.nextInt()
        // FLAG_IMMUTABLE states the mutability that Android 12 and later require for every
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            notificationRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Subtracting 1 gives the action button its own PendingIntent. If the random code is
        // Int.MIN_VALUE, the subtraction wraps to Int.MAX_VALUE, which is still distinct.
        val pendingIntentForBigImageStyle = PendingIntent.getActivity(
            applicationContext,
            notificationRequestCode - 1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, "LI_PUSH_CHANNEL").apply {
                setSmallIcon(R.drawable.ic_li)
                setColor(getColor(R.color.ChestnutRed))
                setContentIntent(pendingIntent)
                setContentTitle(message.title)
                setContentText(message.message)
                // The notification stays after a tap. SplashScreenActivity cancels it explicitly
                // by tag and id.
                setAutoCancel(false)
                if (withImage) {
                    setLargeIcon(image)
                    addAction(
                        R.drawable.ic_eye,
                        message.buttonText,
                        pendingIntentForBigImageStyle
                    )

                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .setSummaryText(message.message)
                        .bigLargeIcon(null as Bitmap?)
                    setStyle(bigPictureStyle)
                } else {
                    val textStyle = NotificationCompat.BigTextStyle()
                        .bigText(message.message)
                    setStyle(textStyle)
                }
            }

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val name = applicationContext.getString(R.string.channel_name)

        // Creating a channel whose id already exists changes nothing except its name and
        // description. Running this on every notification is therefore harmless.
        val channel = NotificationChannel(
            "LI_PUSH_CHANNEL",
            name,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)

        if (withImage) {
            notificationManager.cancel(notificationId)
        }
        // Posting with searchUuid as the tag plus the id means a later notification for the same
        // search and id replaces the earlier one.
        notificationManager.notify(
            searchUuid,
            notificationId,
            notificationBuilder.build()
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages with an empty data payload are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            val message = PushMessage(
                imageUrl = remoteMessage.data["image"] ?: "",
                title = remoteMessage.data["title"] ?: "",
                message = remoteMessage.data["message"] ?: "",
                buttonText = remoteMessage.data["buttonText"] ?: ""
            )

            // A missing alertAppId becomes an empty string. That empty string is still sent to the
            // lookup and would become the notification tag.
            val searchUuid = remoteMessage.data["alertAppId"] ?: ""

            val notificationMessage = remoteMessage.data.toString()

            // Fails early when the device service is not registered
            resolveService()
            // Without observeOn, showNotification runs on an io thread. If the lookup fails, the
            // error is logged and no notification is shown.
            ApiHub.searchService().getSingleSearchDetail(searchUuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    { searchCriteria ->
                        showNotification(searchUuid, searchCriteria, message, null)
                    },
                    { error ->
                        Log.e("PushMessagingService", "Unable to load search $searchUuid", error)
                    }
                )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("PushMessagingService", "New push token generated")
        // Every new token is registered right away.
        resolveService().registerDevice(token)
    }
}
