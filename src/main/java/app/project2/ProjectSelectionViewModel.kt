/*
 * Screen model for the list of saved projects. At construction it resolves two trackers and a
 * project use case from the IoC container, and it keeps an observable list of ProjectViewModel
 * rows plus a load status. onProjectsLoaded builds the rows and wires each row's onDeleted back
 * here, so a finished delete removes that row. onInitialize subscribes to two message-bus
 * messages, and onCleared unsubscribes from the same two and disposes pending reloads, so the two
 * methods must stay paired. A selection message saves the project's criteria as the last search,
 * then asks for a new listing search.
 */
package app.project2

import tracking.ActionSource
import app.analytics2.AlertTracker
import search.criteria.SearchCriteria
import app.domain.ProjectUseCase
import app.service.ServiceLocator
import app.state.LoadStatus
import app.state.ObservableList
import events.resolveMessageBus
import app.tracking.ProjectTracker
import app.actions.ProjectAddedMessage
import app.actions.ProjectListingSelectionMessage
import app.actions.SearchListingsMessage
import com.jallalor.core.ioc.IoC
import app.listing.store.ProjectEntity
import app.mappers.ApiHub
import app.search.dto.SearchResponse
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Construction throws IoC.ResolveException when any of the three dependencies cannot be resolved.
 */
class ProjectSelectionViewModel @Throws(IoC.ResolveException::class) constructor() : ServiceLocator() {
    val preferences: AlertTracker
    val tracker: ProjectTracker
    val projectUseCase: ProjectUseCase

    init {
        val container = IoC.a

        // A null binding means nothing is registered for the class under the container's key.
        val trackerBinding = container.a[IoC.a_2.a(AlertTracker::class)]
        val resolvedTracker: AlertTracker?
        if (trackerBinding != null) {
            // When d() is true and b() already holds a value, that value is reused. Otherwise a()
            // supplies a value, which is passed to c() when d() is true. A value of another type
            // becomes null through as?.
            if (trackerBinding.d() && trackerBinding.b() != null) {
                resolvedTracker = trackerBinding.b() as? AlertTracker
            } else {
                resolvedTracker = trackerBinding.a() as? AlertTracker
                if (trackerBinding.d()) {
                    trackerBinding.c(resolvedTracker)
                }
            }
        } else {
            StringBuilder().append(AlertTracker::class).append(" is not register in the IoC container")
            resolvedTracker = null
        }
        // A missing binding, a null result or a value of the wrong type all end here in a throw,
        // so the field is never null after init.
        preferences = resolvedTracker
            ?: throw IoC.ResolveException("Cannot resolve " + AlertTracker::class.java.name)

        // Same resolution steps as above, for the project tracker.
        val projectTrackerBinding = container.a[IoC.a_2.a(ProjectTracker::class)]
        val resolvedProjectTracker: ProjectTracker?
        if (projectTrackerBinding != null) {
            if (projectTrackerBinding.d() && projectTrackerBinding.b() != null) {
                resolvedProjectTracker = projectTrackerBinding.b() as? ProjectTracker
            } else {
                resolvedProjectTracker = projectTrackerBinding.a() as? ProjectTracker
                if (projectTrackerBinding.d()) {
                    projectTrackerBinding.c(resolvedProjectTracker)
                }
            }
        } else {
            StringBuilder().append(ProjectTracker::class).append(" is not register in the IoC container")
            resolvedProjectTracker = null
        }
        tracker = resolvedProjectTracker
            ?: throw IoC.ResolveException("Cannot resolve " + ProjectTracker::class.java.name)

        // Same resolution steps again, for the project use case.
        val useCaseBinding = container.a[IoC.a_2.a(ProjectUseCase::class)]
        val resolvedUseCase: ProjectUseCase?
        if (useCaseBinding != null) {
            if (useCaseBinding.d() && useCaseBinding.b() != null) {
                resolvedUseCase = useCaseBinding.b() as? ProjectUseCase
            } else {
                resolvedUseCase = useCaseBinding.a() as? ProjectUseCase
                if (useCaseBinding.d()) {
                    useCaseBinding.c(resolvedUseCase)
                }
            }
        } else {
            StringBuilder().append(ProjectUseCase::class).append(" is not register in the IoC container")
            resolvedUseCase = null
        }
        projectUseCase = resolvedUseCase
            ?: throw IoC.ResolveException("Cannot resolve " + ProjectUseCase::class.java.name)
    }

    /**
     * Holds the project reload subscriptions. They are disposed in onCleared so that a late result
     * cannot reach a cleared model.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Starts as LOADING. It becomes READY after a load, a delete or a failed creation, and each
     * change is announced by its property name.
     */
    var projectsDisplayState: LoadStatus = LoadStatus.LOADING
    val events: ObservableList<ProjectViewModel> = ObservableList()

    /**
     * Only its name is used: a ProjectAddedMessage notifies it, and the screen shows the popin.
     */
    val shouldShowProjectAddedPopIn = true

    /**
     * The stored projects become the list (those not deleted), and the screen shows it.
     */
    fun onProjectsLoaded(projects: List<ProjectEntity>) {
        // Clearing first makes a reload replace the rows instead of appending to them.
        events.clear()
        // Deleted projects are dropped: 3 stored projects with one marked deleted give 2 rows.
        // Each row calls onProjectDeleted when its own delete succeeds.
        events.appendAll(projects.filterNot { it.deleted }.map { project ->
            ProjectViewModel(project).also { it.onDeleted = ::onProjectDeleted }
        })
        projectsDisplayState = LoadStatus.READY
        // The string must match the property name that the screen's binding observes.
        notifyPropertyChanged("projectsDisplayState")
    }

    /** A deleted project leaves the list. */
    private fun onProjectDeleted(project: ProjectViewModel) {
        // The row passed in is the same instance that onProjectsLoaded added, so it is found and
        // removed.
        events.removeElement(project)
        projectsDisplayState = LoadStatus.READY
        notifyPropertyChanged("projectsDisplayState")
    }

    /**
     * The project created from the switch is in project_table: the list is loaded again.
     */
    fun onProjectListingsLoaded(response: SearchResponse) {
        // Reloads all projects through ApiHub and hands them to onProjectsLoaded on the main
        // thread, where the bound list is changed.
        disposables.add(ApiHub.instance().loadProjects()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onProjectsLoaded(it) }, { }))
    }

    /** The project could not be created: the list shows again as it was. */
    fun onProjectListingsFailed(error: Throwable) {
        projectsDisplayState = LoadStatus.READY
        notifyPropertyChanged("projectsDisplayState")
    }

    override fun onCleared() {
        // Disposing first stops a pending reload from calling onProjectsLoaded after clearing.
        disposables.dispose()
        val bus = resolveMessageBus()
        // Each unsubscribe names the same message class and the same owner instance that
        // onInitialize used.
        bus.unsubscribe(ProjectAddedMessage::class, this@ProjectSelectionViewModel)
        resolveMessageBus().unsubscribe(ProjectListingSelectionMessage::class, this@ProjectSelectionViewModel)
        super.onCleared()
    }

    /**
     * Both subscriptions must match the unsubscribes in onCleared. Run once, when the screen starts
     * (BaseViewModel.initialize), as the app's other screen models subscribe.
     */
    override fun onInitialize() {
        // This instance is the owner key, which is what lets onCleared remove both handlers.
        val bus = resolveMessageBus()
        bus.subscribe(
            ProjectAddedMessage::class,
            this@ProjectSelectionViewModel,
            ::onProjectAddedMessageReceived
        )
        resolveMessageBus().subscribe(
            ProjectListingSelectionMessage::class,
            this@ProjectSelectionViewModel,
            ::onProjectSelectionMessageReceived
        )
    }

    private fun onProjectAddedMessageReceived(message: ProjectAddedMessage) {
        notifyPropertyChanged("shouldShowProjectAddedPopIn")
    }

    private fun onProjectSelectionMessageReceived(message: ProjectListingSelectionMessage) {
        // The criteria are saved before the search message is published, so currentProject already
        // returns them when the search runs.
        ServiceLocator.resolveListingStatusStore().saveLastSearch(message.project.listingSearchCriteria)
        resolveMessageBus().publish(SearchListingsMessage(ActionSource.NEW))
    }

    companion object {
        /**
         * Reads the store's last search on every access; the value is not kept here.
         */
        val currentProject: SearchCriteria
            get() = ServiceLocator.resolveListingStatusStore().lastSearch
    }
}
