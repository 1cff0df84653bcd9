/*
 * Component for one listing-details activity. inject() sets the activity's fragment dispatcher,
 * whose map holds the app component's ten activity-factory providers. Under the details fragment's
 * class, the map also holds a provider that builds a ListingDetailsSubcomponent from this
 * component and its parent. Only the parent's public fields are shared; everything else belongs to
 * this component.
 */
package app.di8;

import app.collections.ClassMap;
import dagger.internal.MapBuilder;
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
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import listing.details.ui.ListingDetailsFragment;

public final class ListingDetailsInjector implements AndroidInjector<ListingDetailsActivity> {

    /**
     * Always this; the fragment provider's kind-1 branch reads it as the child it passes to
     * ListingDetailsSubcomponent.
     */
    public final ListingDetailsInjector selfComponent = this;

    public final AppComponent parentComponent;
    public final SubcomponentFactoryProvider subcomponentFactoryProvider;

    public ListingDetailsInjector(AppComponent parentComponent) {
        this.parentComponent = parentComponent;
        // Kind 1 makes get() treat the target as a ListingDetailsInjector. Kind 0 would cast it to
        // AppComponent and fail with ClassCastException, so this kind must stay 1.
        this.subcomponentFactoryProvider = new SubcomponentFactoryProvider(
                this,
                1
        );
    }

    @Override
    public void inject(ListingDetailsActivity instance) {
        // Builds a new dispatcher on every call, though the provider values inside it are the same
        // objects each time.
        instance.fragmentInjector = buildFragmentInjector();
    }

    /**
     * The dispatcher of the details screen's fragments; the fragment's own injector gives the
     * same one.
     */
    public DispatchingAndroidInjector<Object> buildFragmentInjector() {
        ListingDetailsInjector selfComponent = this.selfComponent;
        final AppComponent parent = this.parentComponent;
        // There are eleven entries, so the builder is sized 11. The first ten repeat the app
        // component's activity map and only the last is specific to this screen, so a new activity
        // has to be added here as well as in the app and about-price maps.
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
                        .put(ListingDetailsFragment.class, selfComponent.subcomponentFactoryProvider)
                        .build(),
                ClassMap.EMPTY
        );
    }
}
