/*
 * Shows the about-price screen. Dagger injects the fragment on attach. onCreateView then inflates
 * the layout, binds it to a DataViewModel and hands the view model a weak reference to the router.
 * It also delivers the view model's data on the main thread through two callbacks and attaches a
 * list adapter.
 */
package app.pricing.about

import com.valrolio.android.R
import app.callback.ModelCallback
import app.common.ModelFunction
import ui.binding.ItemBindingBase
import io.reactivex.Single
import app.pricing.about.list.AboutPriceAdapter
import app.pricing.about.list.AboutPriceItemHolder
import app.viewmodel2.DataViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Provider

class AboutPriceFragment : Fragment(), HasAndroidInjector {
  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var viewModel: Provider<DataViewModel>

  @Inject
  lateinit var aboutPriceRouter: AboutPriceRouter

  override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the lateinit fields are set before onCreateView
    // reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The layout is inflated with a null parent and is not attached; the fragment manager attaches
    // the returned root itself.
    val binding: ItemBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_about_price, null, false, null)
    binding.bindItem(viewModel.get())
    viewModel.get().listingRef = WeakReference(aboutPriceRouter)
    val viewReference = viewModel.get()
    // Single.just emits the data as captured at this moment, and the subscription is kept in the
    // view model's disposables.
    viewReference.disposables.add(Single.just(viewReference.data)
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(ModelCallback(4, viewReference), ModelFunction(3, viewReference)))
    // Setting the lifecycle owner lets LiveData bound in the layout update while the fragment is
    // active.
    binding.setLifecycleOwner(this)
    val aboutPriceAdapter = AboutPriceAdapter(AboutPriceItemHolder())
    binding.recyclerView.setAdapter(aboutPriceAdapter)
    return binding.getRoot()
  }
}
