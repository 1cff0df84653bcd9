package com.valrolio.android.services

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.listing.store.ProjectEntity
import app.listing5.LocationPlace
import app.remote.api.ListingStatusStore
import com.google.firebase.messaging.RemoteMessage
import com.jallalor.core.ioc.IoC
import com.valrolio.android.StandInServer
import com.valrolio.android.database.ApplicationDatabase
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.features.splash.views.SplashScreenActivity
import com.valrolio.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.criteria.SearchCriteria

/** The push service registers its token and turns a message into a notification that opens its search. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    @get:Rule
    val standIn = StandInServer()

    @Test
    fun aNewTokenRegistersTheDevice() {
        // The service is only created, not started, and onNewToken is called on it directly.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("token-42")
        val device = waitFor { standIn.server.devices().firstOrNull() }!!
        assertEquals("token-42", device.get("deviceToken").asString)
    }

    @Test
    fun aMessageShowsANotificationThatOpensItsSearchOnTheMainScreen() {
        // A saved place (the main screen's start) and the saved search (alert) the push names.
        val last = SearchCriteria()
        // Lyon is stored as the last search, so at the end a change to Bordeaux shows that the
        // push's search replaced it.
        last.locations = mutableListOf(LocationPlace("Lyon", "69123", 45.76f, 4.83f, 1, "69000"))
        IoC.resolve<ListingStatusStore>().saveLastSearch(last)
        val alert = SearchCriteria()
        alert.locations = mutableListOf(LocationPlace("Bordeaux", "33063", 44.84f, -0.58f, 1, "33000"))
        // The insert runs on the IO scheduler and is awaited, so the project is stored before the
        // message is handled.
        IoC.resolve<ApplicationDatabase>().projectDao().insert(ProjectEntity("alert-1", alert, 1L)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()

        // Only data fields are set, so the service builds the notification itself from title,
        // message, buttonText and alertAppId.
        val message = RemoteMessage.Builder("sender@fcm.example").setData(mapOf(
            "title" to "3 new listings", "message" to "Bordeaux, 2 rooms", "buttonText" to "See", "alertAppId" to "alert-1"
        )).build()
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(message)
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val notification = waitFor { shadowOf(manager).allNotifications.firstOrNull() }!!
        // The notification must be posted on this channel id.
        assertEquals("LI_PUSH_CHANNEL", notification.channelId)
        assertEquals("3 new listings", shadowOf(notification).contentTitle)
        // The content intent's saved intent is what a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashScreenActivity::class.java.name, tap.component!!.className)
        assertEquals("alert-1", tap.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION"))

        // The tap starts the splash, which cancels the notification and hands the search to the main screen.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, tap).setup().get()
        val next = waitFor(5_000) { shadowOf(splash).nextStartedActivity }!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("alert-1", next.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION"))
        // The splash has cancelled the notification by the time it starts the main screen.
        assertEquals(0, shadowOf(manager).allNotifications.size)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val store = IoC.resolve<ListingStatusStore>()
        // The main screen replaces the last search with the alert's, so the stored locations
        // become Bordeaux's.
        assertEquals(alert.locations, waitFor { store.lastSearch.locations.takeIf { it == alert.locations } })
        // The search request is recognised by its path and by the Bordeaux location id in its
        // body; the full request list serves as the failure message below.
        val search = waitFor { standIn.server.requests().lastOrNull { it.path() == "v3/listings/search" && it.body().contains("\"id\":\"33063\"") } }
        assertTrue(standIn.server.requests().toString(), search != null)
    }
}
