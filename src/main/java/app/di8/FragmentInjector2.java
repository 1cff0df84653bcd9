/*
 * Injector for one about-price fragment. The constructor wires a memoized view-model supplier and
 * a one-entry class-to-provider map into a FragmentViewModelProvider. inject() then sets the
 * fragment's dispatcher, a router whose back action goes to the host activity, and a lazy
 * view-model provider.
 */
package app.di8;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import app.pricing.about.AboutPriceFragment;
import app.pricing.about.AboutPriceRouter;
import dagger.internal.InstanceFactory;
import dagger.internal.DaggerCollections;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.analytics2.ProviderFactory;
import app.viewmodel.BackPressedFunction;
import app.viewmodel.FragmentViewModelProvider;
import app.viewmodel.ViewModelRegistry;
import app.viewmodel2.DataViewModel;
import dagger.android.AndroidInjector;
import java.util.LinkedHashMap;

public final class FragmentInjector2 implements AndroidInjector {

    public final AboutPriceInjector injector;
    public final AboutPriceFragment fragment;
    public final InstanceFactory activityHolder;
    public final Provider<ViewModel> viewModelSupplier;
    public final FragmentViewModelProvider viewModelProvider;

    public FragmentInjector2(AboutPriceInjector injector, ViewModelRegistry viewModels, AboutPriceFragment aboutPriceFragment) {
        this.injector = injector;
        this.fragment = aboutPriceFragment;
        // Despite its name, this holds the fragment given at creation; both view-model providers
        // receive it.
        this.activityHolder = (InstanceFactory) InstanceFactory.create(aboutPriceFragment);
        // DoubleCheck makes the view model a single instance per injector, created on first
        // request.
        this.viewModelSupplier = (Provider) DoubleCheck.provider(new ProviderFactory(
                viewModels, activityHolder, 1
        ));
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
        Provider<ViewModel> provider = viewModelSupplier;
        Preconditions.checkNotNull(provider, "provider");
        map.put(DataViewModel.class, provider);
        app.di3.ProviderFactory multibinding = new app.di3.ProviderFactory((Provider) InstanceFactory.create(map));
        this.viewModelProvider = new FragmentViewModelProvider(viewModels, activityHolder, multibinding);
    }

    @Override
    public void inject(Object ins) {
        final AboutPriceFragment instance = (AboutPriceFragment) ins;

        instance.androidInjector = injector.buildAboutPriceInjector();
        // Uses the fragment stored at creation, not the instance argument. requireActivity()
        // throws IllegalStateException unless that fragment is attached to an activity, so inject
        // must run while it is attached.
        instance.aboutPriceRouter = new AboutPriceRouter(
                new BackPressedFunction(
                        0,
                        fragment.requireActivity(),
                        FragmentActivity.class,
                        "onBackPressed",
                        "onBackPressed()V",
                        0
                )
        );
        // Each inject call wraps viewModelProvider in a new DoubleCheck, so the field calls it at
        // most once, on its first get().
        instance.viewModel = DoubleCheck.provider(viewModelProvider);
    }
}
