package com.valrolio.android

import app.listing5.Listing
import app.remote.api.ListingApiClient
import details.ListingDetailsHandler
import app.rest.HttpResponse
import app.rest.RestApiClient
import app.rest.RestClient
import com.jallalor.core.ioc.IoC
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import stubs.server.ApiServer

/** Starts the backend stand-in for a test and points the app's REST client at it. */
class StandInServer : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer.start(0)
        IoC.registry[IoC.key(RestApiClient::class)] = IoC.Registration({ RestClient(server.baseUrl()) }, true)
    }

    override fun after() = server.stop()
}

/**
 * Runs the main looper until [done] gives a value (the screens' timers, the server's answers, which
 * the client posts to the main looper); null when [millis] pass first.
 */
fun <T> waitFor(millis: Long = 10_000, done: () -> T?): T? {
    val end = System.currentTimeMillis() + millis
    while (true) {
        ShadowLooper.idleMainLooper()
        done()?.let { return it }
        if (System.currentTimeMillis() >= end) return null
        Thread.sleep(20)
    }
}

/** A listing of the stand-in's data, fetched through the app's client as the details screen fetches it. */
fun listingFromStandIn(id: String): Listing {
    var answer: HttpResponse<Listing>? = null
    ListingApiClient().getListingDetails(id, object : ListingDetailsHandler {
        override fun invoke(response: HttpResponse<Listing>) { answer = response }
    })
    return waitFor { answer }!!.body!!
}
