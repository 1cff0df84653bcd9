/*
 * Handles a switch change according to its type. For type 0, checking the switch starts a listing
 * search for the current project when there are no projects yet; any other type forwards to the
 * owner's toggle handler. The owner is cast on every event, so it must be a ProjectsFragment for
 * type 0 and a ToggleScreen for any other type.
 */
package projects

import android.widget.CompoundButton
import app.mappers.ApiHub
import app.service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import app.project2.ProjectSelectionViewModel
import app.state.LoadStatus
import toggles.ToggleScreen

/**
 * Switch listener: type 0 handles the add-project switch of [ProjectsFragment], any other type forwards to [ToggleScreen].
 */
internal class SwitchCheckedListener(private val type: Int, private val owner: Any) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                // Unchecking, including the fragment's reset to false, does nothing, and checking
                // while projects already exist also does nothing.
                if (isChecked) {
                    val fragment = owner as ProjectsFragment
                    if (fragment.viewModel2.events.isEmpty()) {
                        val projectCreationViewModel = fragment.viewModel2
                        projectCreationViewModel.projectsDisplayState = LoadStatus.LOADING
                        projectCreationViewModel.notifyPropertyChanged("projectsDisplayState")

                        // Stamps the shared current project before it is sent and tracked.
                        ProjectSelectionViewModel.currentProject.createdAt = System.currentTimeMillis()
                        ServiceLocator.resolveDeviceApi()
                        // Results reach the model through doOnSuccess and doOnError; the empty
                        // subscribe callbacks only consume the outcome, so RxJava does not rethrow
                        // an error.
                        val disposable = ApiHub.instance().searchListings(ProjectSelectionViewModel.currentProject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { projectCreationViewModel.onProjectListingsLoaded(it) }
                            .doOnError { projectCreationViewModel.onProjectListingsFailed(it) }
                            .subscribe({ }, { })
                        projectCreationViewModel.disposables.add(disposable)

                        // track button click
                        val viewModel = fragment.viewModel2
                        val currentProject = ProjectSelectionViewModel.currentProject
                        viewModel.preferences.trackAlertCreation(currentProject)
                        viewModel.preferences.trackAlertSubmit(ProjectSelectionViewModel.currentProject, null, null)
                        ServiceLocator.resolveNavigationService().trackEvent("PROJECT_CREATION_FROM_PROJECTS", mapOf(Pair("KEY_LISTING_SEARCH_CRITERIA", ProjectSelectionViewModel.currentProject)))

                        viewModel.tracker.tagTracker.trackNavigateFromButton(viewModel.tracker.screenName)
                    }

                }
            }
            else -> {
                (owner as ToggleScreen).toggleHandler.onToggled()
            }
        }
    }
}
