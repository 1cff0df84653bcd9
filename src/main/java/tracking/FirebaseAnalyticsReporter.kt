package tracking

import android.content.Context
import android.os.Bundle
import app.analytics.model.DefaultScreen
import app.analytics2.ScreenTracker
import app.storage.AnalyticsService
import app.tracking.ErrorNotice
import com.google.firebase.analytics.FirebaseAnalytics
import com.jallalor.core.ioc.IoC
import io.reactivex.rxjava3.core.Single

/**
 * Sends the app's analytics events to Firebase Analytics; the errors a screen shows go as an
 * "error" event with the message and the screen's key, and a tracker's screen as a screen view.
 */
class FirebaseAnalyticsReporter(private val context: Context) : Analytics, AnalyticsService {

    override fun track(notice: ErrorNotice) {
        val params = Bundle()
        params.putString("message", notice.message)
        params.putString("screen", notice.key)
        FirebaseAnalytics.getInstance(context).logEvent("error", params)
    }

    /** The screen view goes out as the app's other screen views do; a failed send is dropped. */
    override fun track(screen: DefaultScreen) {
        IoC.resolve<ScreenTracker>().trackScreenView(Bundle(), screen.screenName).subscribe({ }, { })
    }

    override fun send(bundle: Bundle, name: String): Single<*> = Single.fromCallable {
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        bundle
    }
}
