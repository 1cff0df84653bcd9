package app.project2

import app.analytics2.AlertTracker
import app.listing.store.ProjectEntity
import app.service.ListingViewModelBase
import com.jallalor.core.ioc.IoC

/**
 * Wraps one project for display and for its unsubscribe action.
 */
class ProjectViewModel(
    val project: ProjectEntity
) : ListingViewModelBase(project.listingSearchCriteria) {

    val disposables3 = io.reactivex.disposables.CompositeDisposable()

    /**
     * Resolved once at construction; throws ResolveException when no AlertTracker is bound.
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
    var isProcessing: Boolean = false

    override fun onCleared() {
        // Stops pending local deletes started by ResultHandler before the base clears.
        disposables3.dispose()
        super.onCleared()
    }
}
