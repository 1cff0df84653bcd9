/*
 * Handles several unrelated callbacks through one untyped target field, which each method casts to
 * the type it needs. onResponse treats it as the app component and turns a deferred deep link
 * reply into a campaign event and a broadcast. execute treats it as an optional request and sends
 * it over a binder. readValue treats it as a Gson instance, cuesAt as a cue list, and
 * readCachedSettings as a settings file. The caller must set target to the type matching the
 * method it calls, or the cast throws ClassCastException.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log

import app.analytics4.AppComponent
import app.analytics4.ResponseCallback

import app.binder.BinderProxy
import app.binder.ParcelCodec

import app.http.HttpReply

import app.injection.RequestParcel
import app.injection.ServiceClient

import app.media.TimedTextSource

import app.remote.ClientCall

import app.service.BoundServiceClient
import app.service.ServiceApi
import app.service.ServiceProxy

import app.tasks.ResultSink

import com.google.android.gms.common.api.a_2

import com.google.gson.Gson

import com.google.firebase.crashlytics.internal.common.CommonUtils as StreamUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlin.reflect.KClass

import org.json.JSONException
import org.json.JSONObject

class DeferredDeepLinkHandler(@JvmField var target: Any?) : ClientCall, TimedTextSource, ResponseCallback {

    constructor() : this(null)

    /**
     * Only 200, 204 and 304 with no exception count as success; anything else is logged as a
     * warning and nothing else happens.
     */
    override fun onResponse(responseCode: Int, error: IOException?, body: ByteArray?) {
        val appComponent = target as AppComponent
        if (responseCode != 200 && responseCode != 204 && responseCode != 304 || error != null) {
            val networkManager = appComponent.networkManager
            AppComponent.requireInitialized(networkManager)
            networkManager.warn.logWithArgs(responseCode, error, "Network Request for Deferred Deep Link failed. response, exception")
            return
        }
        val preferenceStore = appComponent.preferenceStore
        val storageManager = appComponent.storageManager
        AppComponent.requireCreated(preferenceStore)
        // The fetched flag is set before the body is parsed, so an empty, unparseable or invalid
        // reply still counts as fetched.
        preferenceStore.deepLinkFetched.set(true)
        val networkManager = appComponent.networkManager
        if (body != null && body.isNotEmpty()) {
            try {
                val json = JSONObject(String(body))
                val deepLink = json.optString("deeplink", "")
                if (TextUtils.isEmpty(deepLink)) {
                    AppComponent.requireInitialized(networkManager)
                    networkManager.info.log("Deferred Deep Link is empty.")
                    return
                }
                val gclid = json.optString("gclid", "")
                val gbraid = json.optString("gbraid", "")
                val adSource = json.optString("gad_source", "")
                // With no timestamp in the reply, 0.0 is what acceptDeepLink receives.
                val timestamp = json.optDouble("timestamp", 0.0)
                val bundle = Bundle()
                AppComponent.requireCreated(storageManager)


                val linkComponent = storageManager.component as AppComponent
                if (!TextUtils.isEmpty(deepLink)) {
                    // The link is accepted only if some installed activity can resolve a VIEW
                    // intent for it; otherwise control falls through to the validation-failed
                    // warning.
                    val activities = linkComponent.context.packageManager.queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                    if (activities != null && activities.isNotEmpty()) {
                        if (TextUtils.isEmpty(gbraid).not()) {
                            bundle.putString("gbraid", gbraid)
                        }
                        if (TextUtils.isEmpty(adSource).not()) {
                            bundle.putString("gad_source", adSource)
                        }
                        // gclid is always written, even as an empty string, while gbraid and
                        // gad_source are added only when present. For example, a reply with only
                        // gclid "x" gives a bundle of gclid=x and _cis=ddp.
                        bundle.putString("gclid", gclid)
                        bundle.putString("_cis", "ddp")
                        // The campaign event is logged before acceptDeepLink runs, so it is
                        // recorded even when the broadcast below is not sent.
                        appComponent.eventLogger.logEvent("auto", "_cmp", bundle)
                        // The broadcast is sent only when the storage manager accepts this
                        // timestamp and link pair.
                        if (!TextUtils.isEmpty(deepLink) && storageManager.acceptDeepLink(timestamp, deepLink)) {
                            val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                            linkComponent.context.sendBroadcast(intent)
                            return
                        }
                        return
                    }
                }
                AppComponent.requireInitialized(networkManager)
                networkManager.warn.logWithThreeArgs(
                    "Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink
                )
                return
            } catch (e2: JSONException) {
                AppComponent.requireInitialized(networkManager)
                networkManager.error.logWithArg(e2, "Failed to parse the Deferred Deep Link response. exception")
                return
            }
        }
        AppComponent.requireInitialized(networkManager)
        networkManager.info.log("Deferred Deep Link response empty.")
    }

    override fun execute(gClient: a_2.b_2, resultListener: ResultSink) {
        val client: ServiceClient = gClient as BoundServiceClient
        val api = ServiceApi.api

        val proxy: BinderProxy = client.getService() as ServiceProxy

        val parcel = Parcel.obtain()

        // The interface token must come first so the remote side can check the descriptor before
        // it reads the payload.
        parcel.writeInterfaceToken(proxy.descriptor)

        val tag = ParcelCodec.tag

        val request = target as RequestParcel?
        if (request == null) {
            // A leading int marks presence: 0 means no request follows, and 1 means the request's
            // parcel data follows.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }

        try {
            // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) sends a one-way call with no
            // reply parcel, so nothing is read back.
            proxy.remote.transact(1, parcel, null, 1)

        } finally {
            // Recycling in finally returns the parcel to the pool even if transact throws.
            parcel.recycle()
        }


        // The sink is completed with null only after transact returns; if transact throws, it is
        // never completed.
        resultListener.complete(null)
    }

    override fun eventTimeAt(index: Int): Long {
        // There is one event at time 0 regardless of index, so the cues are in effect from the
        // start.
        return 0L
    }


    fun <T : Any> readValue(source: HttpReply, type: KClass<T>): T {
        val buffer = source.body
        return when (type) {
            // String, Int and Double read the body text, and Int or Double throw
            // NumberFormatException if it is not numeric. Boolean ignores the body and reports
            // only whether the reply succeeded.
            String::class -> buffer?.string() as T
            Boolean::class -> source.isSuccessful() as T
            Int::class -> buffer?.string()?.toInt() as T
            Double::class -> buffer?.string()?.toDouble() as T
            else -> (target as Gson).b(type.java, buffer?.string()) as T
        }
    }

    override fun eventTimeCount(): Int {
        // One event time, paired with eventTimeAt and nextEventTimeIndex, makes the source report
        // a single fixed set of cues.
        return 1
    }

    override fun cuesAt(timeUs: Long): MutableList<Any?>? {
        // The same list is returned for every time, taken from target.
        return target as MutableList<Any?>?
    }

    override fun nextEventTimeIndex(timeUs: Long): Int {
        // -1 reports that no event time lies after timeUs.
        return -1
    }



    fun readCachedSettings(): JSONObject? {
        var fis: FileInputStream? = null
        Log.isLoggable("FirebaseCrashlytics", 3)
        return try {
            val settingsFile = target as File
            // A missing file yields null rather than an error.
            if (!settingsFile.exists()) {
                Log.isLoggable("FirebaseCrashlytics", 2)
                null
            } else {
                fis = FileInputStream(settingsFile)
                JSONObject(StreamUtils.streamToString(fis))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            // The stream is closed here on every path; it is still null when the file was missing.
            StreamUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
    }
}
