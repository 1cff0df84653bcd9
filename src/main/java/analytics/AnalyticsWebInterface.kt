/*
 * Exposes two methods to page JavaScript through @JavascriptInterface. The analytics instance is
 * built lazily from the context that the IoC container provides.
 */
package analytics

import android.os.Bundle
import android.webkit.JavascriptInterface
import app.services.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jallalor.core.ioc.IoC
import org.json.JSONObject

/**
 * The JavaScript interface of the consented web pages: the events and user properties a page
 * logs go to Firebase Analytics.
 */
class AnalyticsWebInterface {

    /**
     * Deferred until a page first calls in; every later call reuses the same instance.
     */
    private val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(IoC.resolve<AppContextProvider>().provideContext())
    }

    /** Logs the event with its parameters, given as a JSON object of strings and numbers. */
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String?) {
        analytics.logEvent(name, bundleFromJson(jsonParams))
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    /**
     * Null or empty input gives an empty bundle, and malformed JSON throws JSONException out of
     * logEvent. Int values widen to long, other numbers become double, and booleans, objects and
     * arrays are dropped. For example, {"a":"x","n":3,"f":1.5} gives a="x", n=3L and f=1.5.
     */
    private fun bundleFromJson(json: String?): Bundle {
        val bundle = Bundle()
        if (json.isNullOrEmpty()) {
            return bundle
        }
        val jsonObject = JSONObject(json)
        for (key in jsonObject.keys()) {
            when (val value = jsonObject.get(key)) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Number -> bundle.putDouble(key, value.toDouble())
            }
        }
        return bundle
    }
}
