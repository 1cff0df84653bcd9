/*
 * Wires the energy diagnosis activity and its fragment. create returns an injector that gives the
 * activity a dispatching injector whose only entry maps the fragment class to
 * createFragmentInjector. That method builds, per fragment, a holder for it, a tracker provider
 * over the app component's userProvider, and the view model provider over both. It then gives the
 * fragment a fresh dispatcher of the same shape, its router view, and a view model factory that
 * knows only EnergyDiagnosisViewModel.
 */
package app.di8;

import androidx.lifecycle.ViewModel;
import app.collections.ClassMap;
import app.di.FragmentModule;
import app.energy.EnergyDiagnosisFragment;
import app.factories.EnergyDiagnosisProvider;
import app.factories.ServiceFactory;
import app.listing.energy.EnergyDiagnosisViewModel;
import app.listing.energy.view.EnergyDiagnosisView;
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import di.ViewModelFactory;
import java.util.Collections;
import javax.inject.Provider;

/**
 * Builds the injector of the energy diagnosis screen: its fragments' injector, which injects the
 * energy diagnosis fragment with its own injector, its router and its view model factory.
 */
public final class EnergyDiagnosisFactory implements AndroidInjector.Factory<EnergyDiagnosisActivity> {
    public final AppComponent parentComponent;

    public EnergyDiagnosisFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<EnergyDiagnosisActivity> create(EnergyDiagnosisActivity instance) {
        return activity -> activity.androidInjector = buildFragmentInjector();
    }

    /**
     * A new dispatcher on each call, for the activity and for its fragment, holding the fragment's
     * injector factory.
     */
    public DispatchingAndroidInjector<Object> buildFragmentInjector() {
        // The factory is wrapped in a Provider because the dispatcher's map holds providers of
        // factories; each get returns a new method-reference factory bound to this.
        Provider<AndroidInjector.Factory<?>> fragmentInjectorFactory = () -> (AndroidInjector.Factory<EnergyDiagnosisFragment>) this::createFragmentInjector;
        // With one class entry and an empty name-keyed map, the dispatcher can inject only
        // EnergyDiagnosisFragment; any other type makes it throw.
        return DispatchingAndroidInjector_Factory.newInstance(
                MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(1)
                        .put(EnergyDiagnosisFragment.class, fragmentInjectorFactory)
                        .build(),
                ClassMap.EMPTY
        );
    }

    /**
     * The view model comes from the fragment's arguments and a tracker built on the app's
     * resource strings (kind 0 of ServiceFactory); the router reaches the fragment.
     */
    public AndroidInjector<EnergyDiagnosisFragment> createFragmentInjector(EnergyDiagnosisFragment fragment) {
        InstanceFactory fragmentHolder = (InstanceFactory) InstanceFactory.create(fragment);
        ServiceFactory trackerProvider = new ServiceFactory(null, parentComponent.userProvider, 0);
        Provider<ViewModel> viewModelProvider = (Provider) new EnergyDiagnosisProvider(new FragmentModule(), fragmentHolder, trackerProvider);
        return instance -> {
            // Each injected fragment gets its own dispatcher with the same single entry, so a
            // child fragment of that class can be injected through it.
            instance.androidInjector = buildFragmentInjector();
            instance.energyDiagnosisRouter = new EnergyDiagnosisView(fragment);
            // The map has one key, so the factory finds no provider for any view model class but
            // EnergyDiagnosisViewModel.
            instance.viewModelFactory = new ViewModelFactory(Collections.<Class<?>, Provider<ViewModel>>singletonMap(EnergyDiagnosisViewModel.class, viewModelProvider));
        };
    }
}
