/*
 * Hosts a refine flow that shows one step at a time in the container fragment_search_all_criteria,
 * either a criteria step or a location step, and reacts to property-change names sent by its
 * RefineStepViewModel. onCreate picks the first step from the IS_REFINE_RESET extra, unless the
 * container already holds a restored fragment. Every swap goes through showFragment, which gives
 * each step type a fixed tag so that later lookups can find it. The property handlers push the
 * location step, go back to or replace with the criteria step, launch MainActivity with the
 * current criteria, or retitle the header by refine mode.
 */
package com.valrolio.android.views.refine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseViewModelFragment
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import app.refine.RefineCriteriaFragment
import search.criteria.SearchCriteria
import app.listing5.LocationPlace
import java.util.ArrayList
import kotlin.reflect.KClass
import app.listing.ui.RefineSearchViewModel
import app.listing.ui.RefineStepViewModel

class RefineActivity: BaseViewModelFragment<RefineStepViewModel>() {

    /**
     * Set once in onCreate from the IS_REFINE_RESET extra, and false when the extra is absent.
     */
    var isRefineReset = false

    /**
     * Held from onCreate until onDestroy. The safe calls in onPropertyChanged make a title update
     * after destroy do nothing.
     */
    var titleView: TextView? = null


    override val viewModelClass: KClass<RefineStepViewModel> get() {
        return RefineStepViewModel::class
    }

    /**
     * Property names are matched as plain strings, and a name not listed here is ignored.
     */
    override fun onPropertyChanged(propertyName: String) {
        when (propertyName) {
            "refineStep" -> {
                when (viewModel.refineMode) {
                    RefineSearchViewModel.RefineMode.SEARCHING ->
                        titleView?.setText(R.string.notification_center_item_filter)
                    RefineSearchViewModel.RefineMode.CREATING_ALERT ->
                        titleView?.setText(R.string.create_alert)
                }
            }
            "shouldPresentLocationsFragment" -> {
                // If the container is empty, a new RefineCriteriaFragment stands in. If the
                // container holds the location step, the safe cast below yields null and the event
                // is ignored.
                val fragment = supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria)
                val currentFragment = fragment ?: RefineCriteriaFragment()

                (currentFragment as? RefineCriteriaFragment)?.let { fragment ->
                    val criteria = (fragment.viewModel as RefineSearchViewModel).listingSearchCriteria
                    val locations = ArrayList<LocationPlace>()
                    locations.addAll(criteria.locationPlaces as ArrayList<LocationPlace>)
                    val fragment = RefineLocationFragment()
                    val args = Bundle()
                    // The location step reads this key in its onCreate, falling back to it only
                    // when there is no saved state.
                    args.putParcelable("REFINE_LOCATIONS_SEARCH_CRITERIA", criteria)
                    // The location step copies this flag into isSearching, so false makes it load
                    // recents in onStart and label its button without a count request.
                    args.putBoolean("IS_LOCATIONS_FROM_ON_BOARDING", false)
                    fragment.arguments = args
                    // Pushed onto the back stack, so going back returns to the criteria step
                    // underneath.
                    val showStack = true
                    showFragment(fragment, showStack)

                }
            }
            "shouldPresentAllCriteriaFragment" -> {
                // This lookup uses the tag that showFragment assigns to criteria steps. For
                // example, after the location step was pushed over the criteria step, back pops
                // that transaction and restores the existing criteria step instead of building a
                // new one.
                val fragment = supportFragmentManager.findFragmentByTag("RefineAllCriteriaFragment")

                (fragment as? RefineCriteriaFragment)?.let { fragment ->
                    onBackPressed()
                    return
                }

                // Passed under LISTINGS_SEARCH_CRITERIA, the same key that onCreate's non-reset
                // branch hands over through the intent extras.
                val criterias = (viewModel as RefineStepViewModel).criteriaStore

                val fragment2 = RefineCriteriaFragment()
                val args = Bundle()
                args.putParcelable(
                    "LISTINGS_SEARCH_CRITERIA",
                    criterias
                )
                fragment2.arguments = args
                // Replaced without a back stack entry, so back from here leaves the screen.
                val showStack = false
                showFragment(fragment2, showStack)
            }
            "shouldPresentSearch" -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria)
                val currentFragment = fragment ?: RefineCriteriaFragment()

                (currentFragment as? RefineCriteriaFragment)?.let { fragment ->
                    val criterias = (fragment.viewModel as RefineSearchViewModel).listingSearchCriteria
                    // Load results
                    val intent = Intent(this, MainActivity::class.java)
                    // MainActivity receives the criteria under LISTINGS_SEARCH_CRITERIA. This
                    // activity is not finished here.
                    intent.putExtra("LISTINGS_SEARCH_CRITERIA", criterias)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Always replaces the container's content. The two step types get fixed tags, and any other
     * fragment keeps its own tag, which is null for a fragment that has not yet been added.
     */
    fun showFragment(fragment: Fragment, showBack: Boolean) {
        supportFragmentManager
            .beginTransaction()
            .let { transaction ->
                val tag = when (fragment) {
                    is RefineCriteriaFragment -> "RefineAllCriteriaFragment"
                    is RefineLocationFragment -> "RefineLocationFragment"
                    else -> fragment.tag
                }
                transaction.replace(R.id.fragment_search_all_criteria, fragment, tag)
                if (showBack) transaction.addToBackStack(null)
                // commit schedules the transaction, so a lookup by id right after this call does
                // not yet see the new fragment.
                transaction.commit()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isRefineReset = intent.getBooleanExtra("IS_REFINE_RESET", false)
        setContentView(R.layout.activity_refine)
        // Back pops a pushed location step if there is one; otherwise it leaves the activity.
        val closeButton: FrameLayout = findViewById<FrameLayout>(R.id.close_button)!!
        closeButton.setOnClickListener { onBackPressed() }
        titleView = findViewById(R.id.title_text_view)

        // On a reset, start from the location step with empty criteria, otherwise show all the criteria
        val isReset = isRefineReset
        // After recreation the manager has already restored the previous step into the container.
        // A non-null result is reused so that the user's step is not rebuilt.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_search_all_criteria)
            ?: if (isReset){
                val emptyCriteria = SearchCriteria()
                val locations = ArrayList<LocationPlace>()
                locations.addAll(emptyCriteria.locationPlaces as ArrayList<LocationPlace>)
                val fragment = RefineLocationFragment()
                val args = Bundle()
                args.putParcelable("REFINE_LOCATIONS_SEARCH_CRITERIA", emptyCriteria)
                args.putBoolean("IS_LOCATIONS_FROM_ON_BOARDING", false)
                fragment.arguments = args
                fragment
            } else {
                // The criteria the screen was started with (LISTINGS_SEARCH_CRITERIA) go to the criteria step.
                RefineCriteriaFragment().apply { arguments = intent.extras }
            }
        // The first step is never on the back stack, so back from it closes the activity.
        val showBack = false
        showFragment(fragment, showBack)

    }

    override fun onDestroy() {
        super.onDestroy()

        titleView = null
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * A fresh search opens on the location step with empty criteria; see onCreate.
         */
        @JvmStatic
        fun navigate(context: Context, freshSearch: Boolean) {
            // onCreate reads this extra into isRefineReset.
            val intent = Intent(context, RefineActivity::class.java)
            intent.putExtra("IS_REFINE_RESET", freshSearch)
            // The navigator falls back to the application context, which needs a task of its own.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
