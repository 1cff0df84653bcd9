/*
 * Component for one about-price activity. inject() gives the activity a dispatcher whose map holds
 * the parent app component's ten activity-factory providers, plus this component's own provider
 * for the about-price fragment. FragmentInjector2 calls buildAboutPriceInjector as well, so the
 * fragment gets a dispatcher of the same shape. The parent is the only app-wide state read here,
 * and it is read only when a dispatcher is built.
 */
package app.di8;

import com.valrolio.android.developer.view.DeveloperSettingsActivity;
import com.valrolio.android.features.aboutprice.view.AboutPriceActivity;
import com.valrolio.android.features.appsunset.view.AppSunsetActivity;
import com.valrolio.android.features.common.webview.ConsentedWebViewActivity;
import com.valrolio.android.features.deeplink.view.DeepLinkActivity;
import com.valrolio.android.features.energydiagnosis.view.EnergyDiagnosisActivity;
import com.valrolio.android.features.hidden_listing.view.LorvaLinActivity;
import com.valrolio.android.features.main.view.MainActivity;
import com.valrolio.android.features.splash.views.SplashScreenActivity;
import com.valrolio.android.views.search.details.ListingDetailsActivity;
import app.pricing.about.AboutPriceFragment;
import app.collections.ClassMap;
import dagger.internal.MapBuilder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class AboutPriceInjector implements AndroidInjector<AboutPriceActivity> {

    /**
     * The field initializer sets this before the constructor body runs, so it already refers to
     * this object when the fragment-factory provider is created below.
     */
    public final AboutPriceInjector selfComponent = this;

    public final AppComponent parentComponent;
    public final AboutPriceFactoryProvider fragmentInjectorFactory;

    public AboutPriceInjector(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
        // Created once per component, so every dispatcher this component builds maps the fragment
        // class to this same provider; the provider reads this component's fields only when get()
        // runs.
        this.fragmentInjectorFactory = new AboutPriceFactoryProvider(
                this
        );
    }

    public DispatchingAndroidInjector<Object> buildAboutPriceInjector() {
        AboutPriceInjector selfComponent = this.selfComponent;
        final AppComponent parent = this.parentComponent;
        // Each call builds a new map and dispatcher. There are eleven entries, ten activity
        // classes taken from the parent and the fragment class, which is why the builder is sized
        // 11; keep the size matching the entry count.
        return DispatchingAndroidInjector_Factory.newInstance(
                (java.util.Map) MapBuilder.newMapBuilder(11)
                        .put(MainActivity.class, parent.mainActivityInjectorFactory)
                        .put(ListingDetailsActivity.class, parent.listingDetailsInjectorFactory)
                        .put(DeepLinkActivity.class, parent.deepLinkInjectorFactory)
                        .put(DeveloperSettingsActivity.class, parent.developerSettingsInjectorFactory)
                        .put(LorvaLinActivity.class, parent.lorvaLinInjectorFactory)
                        .put(ConsentedWebViewActivity.class, parent.consentedWebViewInjectorFactory)
                        .put(SplashScreenActivity.class, parent.splashScreenInjectorFactory)
                        .put(EnergyDiagnosisActivity.class, parent.energyDiagnosisInjectorFactory)
                        .put(AboutPriceActivity.class, parent.aboutPriceInjectorFactory)
                        .put(AppSunsetActivity.class, parent.appSunsetInjectorFactory)
                        .put(AboutPriceFragment.class, selfComponent.fragmentInjectorFactory)
                        .build(),
                ClassMap.EMPTY
        );
    }

    @Override
    public void inject(AboutPriceActivity instance) {
        instance.androidInjector = buildAboutPriceInjector();
    }
}
