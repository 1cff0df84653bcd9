/*
 * Shows listings in a grid bound to an injected ListingsViewModel, with a toolbar whose navigation
 * acts like the back button. When the view is created, the router is handed to the model through a
 * weak reference and a query is pushed into its relay. Each time the fragment starts, the model's
 * analytics are tracked.
 */
package com.valrolio.android.features.hidden_listing.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.valrolio.android.R
import ui.binding.ToolbarListBinding
import javax.inject.Provider
import java.lang.ref.WeakReference
import javax.inject.Inject
import listingadapter.ListingAdapter
import listingadapter.ListingRenderer
import app.listings.ListingsViewModel
import app.session2.SessionListener
import dagger.android.support.AndroidSupportInjection

internal class LorvaLinFragment : Fragment() {
    private lateinit var binding: ToolbarListBinding

    /**
     * Each get() goes through the Provider. The binding, the observer, the query and the tracking
     * act on one shared model only if this binding hands back the same instance.
     */
    @Inject lateinit var viewModel: Provider<ListingsViewModel>

    @Inject lateinit var router: @JvmSuppressWildcards SessionListener

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the fields are set before onCreateView uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with no parent and not attached; the fragment manager places the returned root
        // in the container.
        binding = DataBindingUtil.inflate<ToolbarListBinding>(
            inflater, R.layout.hidden_listing_fragment, null, false, null
        ).apply {
            // Uses the view's lifecycle, so bindings stop observing when the view is destroyed
            // even while the fragment stays alive.
            lifecycleOwner = this@LorvaLinFragment.viewLifecycleOwner
            model = viewModel.get()
            // The column count comes from an integer resource, so it can differ by configuration,
            // such as screen width.
            recyclerView.layoutManager =
                GridLayoutManager(context, resources.getInteger(R.integer.grid_column_count))

            recyclerView.adapter = ListingAdapter(ListingRenderer())

            toolbar.setNavigationOnClickListener {
                // Routed through the dispatcher so it goes through the same back callbacks as the
                // system back button.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The weak reference keeps the model from holding the router alive.
        viewModel.get().observerRef = WeakReference(router)

        // Runs on every view creation, so coming back from the back stack pushes true again.
        viewModel.get().queryRelay.accept(true)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so tracking repeats each time the fragment becomes visible again.
        viewModel.get().analytics.track()
    }
}
