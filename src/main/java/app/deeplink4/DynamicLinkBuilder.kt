/*
 * Turns a URL string into a Firebase dynamic link, as an RxJava function that can be used in a map
 * step. The UTM query parameters of the URL become the link's Google Analytics parameters. The
 * domain prefix comes from the Environment lookup, and the Android parameters name this
 * application's own package, so the link opens this app.
 */
package app.deeplink4

import android.app.Application
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import config.Environment
import duration.DurationMath
import app.callbacks.ListHelpersKt
import io.reactivex.functions.Function as e_2

class DynamicLinkBuilder(private val application: Application, durationMath: DurationMath, listHelpers: ListHelpersKt) : e_2<String, DynamicLink> {

    override fun apply(url: String): DynamicLink {
        val deepLinkUri = Uri.parse(url)
        // A missing UTM parameter becomes an empty string, so the analytics builder always gets
        // non-null values.
        val utmSource = deepLinkUri?.getQueryParameter("utm_source") ?: ""
        val utmMedium = deepLinkUri?.getQueryParameter("utm_medium") ?: ""
        val utmCampaign = deepLinkUri?.getQueryParameter("utm_campaign") ?: ""
        val utmTerm = deepLinkUri?.getQueryParameter("utm_term") ?: ""
        val utmContent = deepLinkUri?.getQueryParameter("utm_content") ?: ""
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        builder.setLink(Uri.parse(url))
        // Picks the first Environment constant whose value is "prod". If none matches, DEV is used
        // and the link gets the development domain prefix.
        val environment = Environment.values().firstOrNull { it.value == "prod" } ?: Environment.DEV
        val urlPattern = if(environment == Environment.DEV) "https://appdev.example" else "https://app.example"
        builder.setDomainUriPrefix(urlPattern)

        val packageName = application.packageName
        builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).build())

        val googleAnalyticsParameters = DynamicLink.GoogleAnalyticsParameters.Builder(utmSource, utmMedium, utmCampaign)
            .setTerm(utmTerm)
            .setContent(utmContent)
            .build()
        builder.setGoogleAnalyticsParameters(googleAnalyticsParameters)
        return builder.buildDynamicLink()
    }
}
