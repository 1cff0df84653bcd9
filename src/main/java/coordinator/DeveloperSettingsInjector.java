/*
 * Wires a developer settings activity through Dagger's internal factory types. The component
 * constructor builds a chain: a SettingsViewModelFactory is put into a one-entry map keyed by
 * SettingsViewModel.class, and the map is wrapped in an InstanceFactory and then a
 * ProviderFactory. A DeveloperSettingsViewModelProvider built from that chain and the wrapped
 * activity is cached through DoubleCheck in the factory field. inject then gives the target that
 * provider and a SnackbarPresenter for the stored activity. The no-argument constructor fills the
 * same fields with empty containers, and visitNode reads dependencies from the map in
 * dependencyGraph.
 */
package coordinator;

import app.developer.settings.SettingsViewModel;

import app.di.AirshipProviders;
import app.di.AppProviders;

import app.di3.ProviderFactory;

import app.di4.AppServiceProvider;
import app.di4.DeveloperSettingsViewModelProvider;
import app.di4.IocServiceProvider;
import app.di4.ServiceRegistry;
import app.di4.SettingsViewModelFactory;

import app.di8.AppComponent;

import app.snackbar.SnackbarPresenter;

import com.valrolio.android.developer.view.DeveloperSettingsActivity;

import dagger.android.AndroidInjector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class DeveloperSettingsInjector implements AndroidInjector {

    //region fields
    // Each field serves one of two roles: a dependency graph (no-argument constructor)
    // or the injector's bindings (component constructor)
    public final Object factory;
    public final Object sortedList;
    public final Object dependencyGraph;
    public final Object activity;
    //endregion

    //region constructors

    public DeveloperSettingsInjector() {
        // SimplePool keeps at most ten released instances; with this constructor every field holds
        // an empty container rather than a binding.
        activity = new androidx.core.util.Pools.SimplePool<>(10);
        dependencyGraph = new androidx.collection.SimpleArrayMap<>();
        sortedList = new ArrayList<>();
        factory = new HashSet<>();
    }

    /**
     * Builds the bindings for one activity; the activity is also kept in the activity field for
     * the SnackbarPresenter that inject creates.
     */
    public DeveloperSettingsInjector(AppComponent component, ServiceRegistry serviceRegistry,
                                     DeveloperSettingsActivity m_activity) {
        this.activity = m_activity;
        // The activity is wrapped so it can be handed to the view model provider as an InstanceFactory.
        this.dependencyGraph = dagger.internal.InstanceFactory.create(m_activity);

        AppServiceProvider appServiceProvider = new AppServiceProvider(
                serviceRegistry,
                new IocServiceProvider(),
                0);

        AirshipProviders airshipProviders = new AirshipProviders(serviceRegistry,
                component.sessionProvider);
        AppProviders appProviders = new AppProviders(
                serviceRegistry,
                airshipProviders
        );

        // Stored in sortedList so the map below is handed this same factory instance through the
        // cast that follows.
        this.sortedList = new SettingsViewModelFactory(
                serviceRegistry,
                appServiceProvider,
                appProviders);

        // Expected size is one because the map holds only the SettingsViewModel binding;
        // checkNotNull throws with the message "provider" if the factory is null.
        LinkedHashMap result = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(1);
        SettingsViewModelFactory viewModelFactory = (SettingsViewModelFactory) this.sortedList;
        dagger.internal.Preconditions.checkNotNull(viewModelFactory, "provider");
        result.put(SettingsViewModel.class, viewModelFactory);

        // The finished map is exposed as a constant factory, then wrapped in ProviderFactory for
        // the view model provider.
        dagger.internal.Factory factory = dagger.internal.InstanceFactory.create(result);
        ProviderFactory providerFactory = new ProviderFactory(factory);

        // inject reads the view model from this provider.
        this.factory = dagger.internal.DoubleCheck.provider(new DeveloperSettingsViewModelProvider(
                serviceRegistry,
                (dagger.internal.InstanceFactory) this.dependencyGraph,
                providerFactory
        ));
    }

    //endregion

    //region Helper

    public void visitNode(Object node, ArrayList sortedList, HashSet loopCheck) {
        // Depth-first visit: a node already in sortedList is skipped, and a node still in
        // loopCheck is on the current path. For example, if A depends on B and B depends on A,
        // visiting A puts A in loopCheck, recurses into B, reaches A again and throws.
        if (sortedList.contains(node)) {
            return;
        }
        if (loopCheck.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        loopCheck.add(node);
        // Requires the no-argument constructor, where dependencyGraph is a SimpleArrayMap. A node with no
        // entry has no dependencies.
        ArrayList dependencies = (ArrayList) ((androidx.collection.SimpleArrayMap) this.dependencyGraph).get(node);
        if (dependencies != null) {
            int count = dependencies.size();
            for (int i = 0; i < count; i++) {
                visitNode(dependencies.get(i), sortedList, loopCheck);
            }
        }
        // The node is taken off the path before it is appended, so each dependency lands ahead of
        // its dependents; with A depending on B, sortedList ends as B, A.
        loopCheck.remove(node);
        sortedList.add(node);
    }

    //endregion

    //region implemented

    @Override
    public void inject(Object m_activity) {
        // Any other argument type throws ClassCastException; the tracker is built from the
        // activity given to the constructor, not from m_activity.
        DeveloperSettingsActivity activityInput = (DeveloperSettingsActivity) m_activity;
        activityInput.viewModel = (javax.inject.Provider) this.factory;
        activityInput.tracker = new SnackbarPresenter(
                (DeveloperSettingsActivity) this.activity);
    }

    //endregion
}
