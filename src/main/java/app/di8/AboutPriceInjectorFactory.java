/*
 * Builds a new AboutPriceInjector for each about-price activity, so every activity instance gets
 * its own component, and each component holds the shared app component.
 */
package app.di8;

import com.valrolio.android.features.aboutprice.view.AboutPriceActivity;
import dagger.android.AndroidInjector;

public final class AboutPriceInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent parentComponent;

    public AboutPriceInjectorFactory(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast rejects any other type with ClassCastException before a component is made.
        final AboutPriceActivity initializer = (AboutPriceActivity) instance;

        final AppComponent parent = parentComponent;
        return new AboutPriceInjector(
                parent

        );
    }
}
