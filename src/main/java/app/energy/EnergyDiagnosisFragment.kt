/*
 * Shows the energy diagnosis screen. Dagger injects the router, the view model factory and the
 * child injector. onCreate takes the view model from the activity's store, so it is shared with
 * the activity and outlives this view. onCreateView binds the view model and starts a one-shot
 * load, which maps the view model's energyDiagnosis on an IO thread and then, on the main thread,
 * writes the result into diagnosisState or logs the error. Each view gets its own subscription,
 * registered in the view model's disposables and taken out again in onDestroyView.
 */
package app.energy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valrolio.android.R
import app.actions2.MixedActionAdapter
import app.actions2.MixedFunction
import app.actions2.MixedFunctionAdapter
import app.developer.settings.ActionDispatcher
import app.listing.energy.EnergyDiagnosisViewModel
import androidx.databinding.DataBindingUtil
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.HasAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.listing.energy.view.EnergyDiagnosisView
import di.ViewModelFactory
import io.reactivex.schedulers.Schedulers
import logging.Logger
import model.EnergyDiagnosisFullStandardData
import ui.binding.AvatarBindingBase
import java.lang.ref.WeakReference
import javax.inject.Inject

class EnergyDiagnosisFragment : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    lateinit var binding: AvatarBindingBase
    @Inject
    lateinit var energyDiagnosisRouter: EnergyDiagnosisView

    lateinit var viewModel: EnergyDiagnosisViewModel

    /** The view's subscription, in the view model's disposables until the view is destroyed. */
    private var diagnosisObserver: Disposable? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs first, so viewModelFactory and the router are set by the time onCreate
        // and onCreateView use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            viewModelFactory,
            activity.defaultViewModelCreationExtras,
        )[EnergyDiagnosisViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent and left unattached; the fragment manager adds the returned
        // root to the container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_energy_diagnosis,
            null,
            false,
            null
        )
        binding.setModel(viewModel)
        // A weak reference lets the longer-lived view model point at the router without keeping it
        // alive.
        viewModel.view = WeakReference(this.energyDiagnosisRouter)
        // energyDiagnosis is read right away on the main thread; only the mapping step runs on the
        // IO scheduler.
        val source = SingleMap(
            Single.just(viewModel.energyDiagnosis)
                .observeOn(Schedulers.io()),
            MixedFunctionAdapter(2, MixedFunction(2, viewModel)),
        ).observeOn(AndroidSchedulers.mainThread())
        // The merged EnergyDiagnosisAction / TaskRunner classes (other kinds need classes not in the build) are replaced by the lambdas of the kinds used here.
        val observer = ConsumerSingleObserver(
            ActionDispatcher(3) { viewModel.diagnosisState.value = it as EnergyDiagnosisFullStandardData },
            MixedActionAdapter(3) { Logger.error("EnergyDiagnosisFragment", "energy diagnosis: an error occurred", it as Throwable) },
        )
        source.subscribe(observer)
        // The subscription is disposed with the ViewModel, or with this view (onDestroyView), so
        // that it does not keep this fragment alive in the activity's store.
        viewModel.disposables.add(observer)
        diagnosisObserver = observer
        // Lets bindings that read observable data from the model follow this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after removal means a later onCreateView starts with a fresh
        // subscription and none from the old view stays in the shared set.
        diagnosisObserver?.let { viewModel.disposables.remove(it) }
        diagnosisObserver = null
    }
}
