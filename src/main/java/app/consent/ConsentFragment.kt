package app.consent

import com.valrolio.android.R
import analytics.AnalyticsWebInterface
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import consentpage.ConsentPage
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.binding.WebViewBindingBase

class ConsentFragment : Fragment() {

    @Inject
    lateinit var viewModel: Provider<ConsentViewModel>

    lateinit var binding: WebViewBindingBase

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModel is set before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started and is removed when the fragment is destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, WebViewBackCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments
        // A missing url argument becomes an empty string rather than null.
        val url = data?.getString("url").orEmpty()
        // A missing flag defaults to false.
        val consentUsingJavascript = data?.getBoolean("consent_using_javascript") ?: false

        val vm = viewModel.get()
        val viewState = vm.viewState
        viewState.url.set(url)
        viewState.consentUsingJavascript = consentUsingJavascript
        val single = vm.repository
            .loadConsent(consentUsingJavascript)
            .observeOn(AndroidSchedulers.mainThread())
        // Success stores the loaded page in the view state through ActionDispatcher variant 0;
        // failures go to FailureDispatcher.
        // The merged callback classes can't be built (library internals in their other kinds): the
        // lambda does what their kind 0 does.
        val observer = ConsumerSingleObserver<ConsentPage>(
            { page -> vm.viewState.content.set(page) },
            FailureConsumer(0, FailureDispatcher(0, vm)),
        )
        single.subscribe(observer)
        // The observer is added to the view model's disposables so the subscription is released
        // with the view model.
        vm.disposables.add(observer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_consented_web_view,
            null,
            false,
            null
        ) as WebViewBindingBase
        binding.setViewState(viewModel.get().viewState)
        // The interface name must match the one removed in onDestroyView.
        binding.webView.addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")
        binding.setLifecycleOwner(this)
        // The merged click router can't be built (its other kinds' classes): its kind 0 closes the screen.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed here because the WebView belongs to the view, which is torn down while the
        // fragment may live on.
        binding.webView.removeJavascriptInterface("AnalyticsWebInterface")
    }
}
