package app.di8;

import app.factory.FactoryHelper;
import app.injection.ResourceInjector;
import app.text.ParagraphUtils;
import dagger.android.AndroidInjector;
import search.ui.SearchFragment;

/**
 * Builds the injector for a SearchFragment. It keeps both the app component and the activity
 * component so the fragment can reach scopes at both levels.
 */
public final class ContractInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent parentComponent;
    public final ActivityInjector selfComponent;

    public ContractInjectorFactory(AppComponent parentComponent, ActivityInjector selfComponent) {
        this.parentComponent = parentComponent;
        this.selfComponent = selfComponent;
    }

    @Override
    public AndroidInjector create(Object ins) {
        // The instance must be a SearchFragment, otherwise the cast throws ClassCastException.
        final SearchFragment initializer = (SearchFragment) ins;
        FactoryHelper factoryHelper = new FactoryHelper(7);

        final AppComponent parent = parentComponent;
        // The activity component is passed on as the child scope of the returned injector.
        final ActivityInjector child = selfComponent;
        return new ResourceInjector(
                parent,
                child,
                factoryHelper,
                new ParagraphUtils()
        );
    }
}
