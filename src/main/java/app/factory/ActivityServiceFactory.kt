/*
 * Builds activity-scoped presenters by key: key 0 makes a SnackbarPresenter for the MainActivity
 * held by the delegate, and any other key makes an ActivityPresenter over the MessageProvider that
 * the delegate factory supplies.
 */
package app.factory

import com.valrolio.android.features.main.view.MainActivity
import app.messages.MessageProvider
import app.snackbar.SnackbarPresenter
import inject.ActivityHolder
import javax.inject.Provider
import presentation.ActivityPresenter

class ActivityServiceFactory(owner: Any?, val delegateProvider: Provider<*>, val key: Int) : Provider<Any> {

    override fun get(): Any {
        if (key == 0) {
            val activity = (delegateProvider as ActivityHolder).activity as MainActivity
            return SnackbarPresenter(activity)
        }
        val service = (delegateProvider as ServiceProviderFactory).get() as MessageProvider
        return ActivityPresenter(service)
    }
}
