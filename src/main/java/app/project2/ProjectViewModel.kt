/*
 * Row model for one saved project. Selecting a row publishes a selection message, which
 * ProjectSelectionViewModel handles. Deleting logs an unsubscribe event, removes the project from
 * project_table off the main thread, then calls onDeleted. isProcessing blocks a second delete
 * while one is pending and is reset only on failure.
 */
package app.project2

import app.analytics2.AlertTracker
import app.listing.store.ProjectEntity
import app.service.ListingViewModelBase
import com.jallalor.core.ioc.IoC
import app.actions.ProjectListingSelectionMessage
import com.valrolio.android.database.ApplicationDatabase
import events.resolveMessageBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProjectViewModel(
    val project: ProjectEntity
) : ListingViewModelBase(project.listingSearchCriteria) {

    val disposables3 = io.reactivex.disposables.CompositeDisposable()

    /**
     * Resolved with the same IoC steps as in ProjectSelectionViewModel; construction throws
     * IoC.ResolveException when no tracker is available.
     */
    val analytics: AlertTracker = run {
        val container = IoC.a
        val binding = container.a[IoC.a_2.a(AlertTracker::class)]
        val resolved: AlertTracker?
        if (binding != null) {
            if (binding.d() && binding.b() != null) {
                resolved = binding.b() as? AlertTracker
            } else {
                resolved = binding.a() as? AlertTracker
                if (binding.d()) {
                    binding.c(resolved)
                }
            }
        } else {
            StringBuilder().append(AlertTracker::class).append(" is not register in the IoC container")
            resolved = null
        }
        resolved ?: throw IoC.ResolveException("Cannot resolve " + AlertTracker::class.java.name)
    }
    /**
     * Set by delete. It stays true after a success, because the row is then removed.
     */
    var isProcessing: Boolean = false

    /** Told when the project has left project_table. */
    var onDeleted: (ProjectViewModel) -> Unit = { }

    /**
     * Opens the project's search: its criteria become the last search (ProjectSelectionViewModel).
     */
    fun select() {
        resolveMessageBus().publish(ProjectListingSelectionMessage(project))
    }

    /**
     * Unsubscribes the project: the event is logged, then the project leaves project_table.
     */
    fun delete() {
        // Repeated taps end here until the first delete fails.
        if (isProcessing) return
        isProcessing = true
        // The tracking call is subscribed separately and is not kept in disposables3; its result
        // and its errors are ignored.
        analytics.tracker.trackEvent(AlertTracker.buildAlertBundle(listingSearchCriteria), "lead_classified_alert_unsub").subscribe({ }, { })
        disposables3.add(IoC.resolve<ApplicationDatabase>().projectDao().deleteById(project.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDeleted(this) }, { isProcessing = false }))
    }

    override fun onCleared() {
        // Disposing stops a pending delete from calling onDeleted after this row is cleared.
        disposables3.dispose()
        super.onCleared()
    }
}
