/*
 * onCreateView gets the view model from a provider keyed to this fragment, so it survives view
 * recreation. It builds one navigator that the view model and the adapter share, and binds the
 * layout to the view model with the view's lifecycle. onResume then asks the view model to track
 * the screen.
 */
package features.home.viewmodels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapter.HomeAdapter
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R
import com.valrolio.android.features.main.view.MainActivity
import java.lang.ref.WeakReference
import navigation.ListingSearchNavigator
import ui.binding.HomeListingBinding

/**
 * The home tab: fragment_home bound to the home view model, whose list (projects, recent searches,
 * estimation banner) the home adapter shows; its rows open their search through the navigator.
 */
class HomeFragment : Fragment() {

    lateinit var viewModel: HomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factory runs only when the provider has no HomeViewModel for this fragment yet;
        // later calls return the stored one.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IoC.resolve<HomeViewModel>() as T
        })[HomeViewModel::class.java]
        // The cast fails unless the host activity is a MainActivity.
        val navigator = ListingSearchNavigator(IoC.resolve(), requireActivity() as MainActivity, IoC.resolve())
        // A weak reference keeps the view model, which outlives the view, from holding the
        // navigator and its activity reachable. Each new view assigns a fresh one.
        viewModel.viewRef = WeakReference(navigator)
        val binding = DataBindingUtil.inflate<HomeListingBinding>(inflater, R.layout.fragment_home, container, false)
        // Binding observers follow the view's lifecycle, not the fragment's, so they stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The adapter holds the same navigator instance the view model references.
        val adapter = HomeAdapter(navigator)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = adapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from another screen.
        viewModel.trackScreenIfEmpty()
    }
}
