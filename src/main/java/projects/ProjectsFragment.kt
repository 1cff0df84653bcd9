/*
 * Shows the current project's criteria and an add-project switch above a list of saved projects,
 * and reacts to the selection model's property and collection events. Views come from a binding
 * that exists only between onCreateView and onDestroyView, and the collection listener is attached
 * only between onResume and onPause. On view creation it marks the state as loading and fetches
 * projects; once the state becomes READY, onPropertyChanged swaps the spinner for either the list
 * or the empty message. A shouldShowProjectAddedPopIn notification opens a pop-in dialog anchored
 * at the bottom.
 */
package projects

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.mappers.ApiHub
import app.base.ViewModelFragment
import com.valrolio.android.R
import app.state.ListChange as ObservableCollectionChangedEvent
import app.state.ChangeType
import app.service.ResourceFormatter
import app.service.ServiceLocator
import ui.binding.ProgressBinding as FragmentProjectsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.project2.ProjectSelectionViewModel
import app.project2.ProjectViewModel
import app.filters.TransactionType
import app.state.LoadStatus
import viewutils.setVisible
import kotlin.reflect.KClass

/**
 * Fragment showing a list of projects.
 */
class ProjectsFragment : ViewModelFragment<ProjectSelectionViewModel>() {
    /**
     * Nulled in onDestroyView so the fragment does not hold the destroyed view tree.
     */
    private var binding: FragmentProjectsBinding? = null
    /**
     * Created on first use in onViewCreated and then reused; it shares viewModel2 with the
     * fragment.
     */
    private val projectsAdapter by lazy { ProjectsAdapter(viewModel2) }

    /** The screen's model (ViewModelFragment.viewModel). */
    val viewModel2: ProjectSelectionViewModel get() = viewModel

    override val viewModelClass: KClass<ProjectSelectionViewModel>
        get() = ProjectSelectionViewModel::class

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentProjectsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Detached before pausing so list changes are not forwarded while the fragment is in the
        // background; onResume reattaches it.
        viewModel2.events.listener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel2.events.listener = ::onProjectsCollectionChanged
    }

    override fun onStart() {
        super.onStart()
        with(viewModel2) {
            // Tracking runs on every start, so returning to the screen counts again.
            ServiceLocator.resolveNavigationService().trackEvent("PROJECTS_VIEW", emptyMap())
            tracker.trackScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recycler view
        binding!!.contentB.recyclerView.apply {
            adapter = projectsAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // project description
        val descriptionView = binding!!.contentA.title
        // Reads the shared static current project, not the per-screen model, for the header
        // description.
        val criteria = ProjectSelectionViewModel.currentProject
        val transactionTitle = if (criteria.transactionTypesIds?.contentEquals(TransactionType.RENT.value) == true) {
            ServiceLocator.resolveResourceStrings().getString(R.string.project2_dashboard_rent)
        } else {
            ServiceLocator.resolveResourceStrings().getString(R.string.project2_dashboard_buy)
        }
        val locationsTitle = criteria.locations?.map { location ->
            // locations of type 99 are labelled without their code
            if (location.type == 99) {
                ServiceLocator.resolveResourceStrings().getString(R.string.location_label, location.name)
            } else {
                ServiceLocator.resolveResourceStrings().getString(R.string.location_label_with_code, location.name, location.zipCode)
            }
        }?.joinToString() ?: ""
        // Null or blank parts are dropped before joining; for example, if only the transaction,
        // locations and budget parts are non-blank, the text has three comma-separated parts.
        descriptionView.text = listOfNotNull(
                transactionTitle,
                locationsTitle,
                ResourceFormatter.formatCount(R.string.listing_criteria_budget, criteria.priceMax),
                ResourceFormatter.formatCount(R.string.listing_criteria_area, criteria.areaMin),
                ResourceFormatter.formatPluralCount(criteria.rooms),
                ResourceFormatter.formatQuantity(criteria.bedrooms),
                ResourceFormatter.joinLabels(criteria.propertyTypesIds, -1)
        ).filterNot { it.isBlank() }.joinToString()
        // switch
        val addProjectSwitch = binding!!.contentA.toggle
        // Unchecked before the listener is attached, so this reset fires no callback.
        addProjectSwitch.isChecked = false
        // Type 0 selects the add-project branch, which casts its owner to this fragment.
        addProjectSwitch.setOnCheckedChangeListener(SwitchCheckedListener(0, this))

        // projects
        val viewModel = viewModel2
        // The spinner is shown before projects load; a load failure also ends the loading state.
        viewModel.projectsDisplayState = LoadStatus.LOADING
        // This notification goes through onPropertyChanged, which shows the progress bar.
        viewModel.notifyPropertyChanged("projectsDisplayState")
        ServiceLocator.resolveDeviceApi()
        // On success the list goes to the model. On failure the state is only forced to READY, so
        // the spinner hides and the list or the empty message shows based on whatever events
        // already holds.
        val disposable = ApiHub.instance().loadProjects()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.onProjectsLoaded(it) }, {
                viewModel.projectsDisplayState = LoadStatus.READY
                viewModel.notifyPropertyChanged("projectsDisplayState")
            })
        // Kept in the model's disposables rather than tied to this view.
        viewModel.disposables.add(disposable)
    }

    override fun onPropertyChanged(propertyName: String) {
        when (propertyName) {
            // The name comes from the property reference and matches the literal
            // "projectsDisplayState" sent elsewhere.
            viewModel2::projectsDisplayState.name -> when (viewModel2.projectsDisplayState) {
                LoadStatus.LOADING -> binding!!.progressBar.setVisible(true)
                // Resetting the switch re-enters SwitchCheckedListener with false, which it
                // ignores; the list and the empty message are mutually exclusive on
                // events.isEmpty().
                LoadStatus.READY -> {
                    // Reset switch
                    binding!!.contentA.toggle.isChecked = false
                    // Progress bar
                    binding!!.progressBar.setVisible(false)
                    // Projects list
                    binding!!.contentB.layout.setVisible(!viewModel2.events.isEmpty())
                    // Message if not projects
                    binding!!.contentA.scroll.setVisible(viewModel2.events.isEmpty())
                }
                else -> {}
            }
            // Does nothing when the fragment has no context. The dialog view is inflated without a
            // parent, so the window layout params below set its size and its bottom placement.
            viewModel2::shouldShowProjectAddedPopIn.name -> context?.let { ctx ->
                val view = LayoutInflater.from(ctx).inflate(R.layout.project_added_popin_dialog, null)
                val dialog = AlertDialog.Builder(ctx, R.style.ui_popin).apply {
                    setView(view)
                }.create().apply {
                    window?.attributes?.let { it: WindowManager.LayoutParams ->
                        it.windowAnimations = R.style.ui_popin_bottom_anim
                        it.gravity = Gravity.BOTTOM
                        it.horizontalMargin = 0f
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                view.findViewById<ImageView>(R.id.popin_action_image)!!.setOnClickListener { dialog.dismiss() }

                dialog.show()
            }
        }
    }

    /**
     * oldIndex must be the removed item's former position for the row removal to match the list.
     */
    private fun onProjectsCollectionChanged(change: ObservableCollectionChangedEvent<ProjectViewModel>) {
        // A removed project leaves its row; any other event rebinds every item.
        if (change.type == ChangeType.REMOVE) projectsAdapter.notifyItemRemoved(change.oldIndex)
        else projectsAdapter.notifyDataSetChanged()
    }
}
