package app.deeplink3

import android.content.Intent
import android.net.Uri
import app.remote.api.ListingStatusStore
import app.route.match.PathPatternMatcher
import pushlaunch.ContextHolder
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity

class StartupLinkHandler(val contextHolder: ContextHolder, val session: ListingStatusStore) : PathPatternMatcher() {

    /**
     * The uri and params are ignored; only the login state picks the screen.
     */
    override fun handle(uri: Uri?, params: Map<String, String>) {
        val sessionService = session.isLoggedIn()
        val context = contextHolder.context

        // Logged-out users go to onboarding, logged-in users to the main screen; started from the
        // application context, each screen needs a new task.
        if (!sessionService) {
            val intent = Intent(context, OnBoardingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
