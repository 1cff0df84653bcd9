/*
 * Builds the consented web view activity's injector. It gives the activity a fragment dispatcher
 * with one entry: ConsentFragment, mapped to a provider that makes a
 * ConsentFragmentInjectorFactory over the root component. A fragment of any other class has no
 * factory here.
 */
package app.di8;

import app.collections.ClassMap;
import app.consent.ConsentFragment;
import com.valrolio.android.features.common.webview.ConsentedWebViewActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import java.util.Map;
import javax.inject.Provider;

/**
 * Builds the injector of the consented web view screen: the injector of its consent fragment.
 */
public final class ConsentedWebViewFactory implements AndroidInjector.Factory<ConsentedWebViewActivity> {
    public final AppComponent parentComponent;

    public ConsentedWebViewFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<ConsentedWebViewActivity> create(ConsentedWebViewActivity instance) {
        // Copied to a local so that the lambdas capture the component itself.
        final AppComponent parent = parentComponent;
        // Each fragment gets a new factory, bound to the root component.
        Provider fragmentInjectorFactory = () -> new ConsentFragmentInjectorFactory(parent);
        return activity -> {
            // Each injection builds a new dispatcher, so every activity instance gets its own.
            activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
                    (Map) MapBuilder.newMapBuilder(1)
                            .put(ConsentFragment.class, fragmentInjectorFactory)
                            .build(),
                    ClassMap.EMPTY
            );
        };
    }
}
