/*
 * Creates the about-price fragment's injector. Each create() call pairs the owning
 * AboutPriceInjector with a new ViewModelRegistry, so no two fragment injectors share a registry.
 */
package app.di8;

import app.pricing.about.AboutPriceFragment;
import app.viewmodel.ViewModelRegistry;
import dagger.android.AndroidInjector;

public final class FragmentInjectorFactory implements AndroidInjector.Factory {

    public final AboutPriceInjector selfComponent;

    /**
     * The app component argument is ignored; only the activity-level injector is kept.
     */
    public FragmentInjectorFactory(AppComponent ignored, AboutPriceInjector instance) {
        this.selfComponent = instance;
    }

    @Override
    public AndroidInjector create(Object instance) {
        final AboutPriceFragment aboutPriceFragment = (AboutPriceFragment) instance;
        ViewModelRegistry viewModels = new ViewModelRegistry();

        final AboutPriceInjector child = selfComponent;
        return new FragmentInjector2(
                child,
                viewModels,
                aboutPriceFragment
        );
    }
}
