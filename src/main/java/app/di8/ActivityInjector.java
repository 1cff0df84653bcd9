/*
 * Injects the main activity. Each inject call builds a new fragment dispatcher from the parent
 * component's injector factories and stores it in the activity's fragmentInjector field. The
 * search fragment's factory is a LorvaLinFactoryProvider that receives this injector through self,
 * together with kind 1. The parent must have its factory fields set by then, since building the
 * map copies their current values.
 */
package app.di8;

import app.collections.ClassMap;
import app.view.ViewFinder;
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
import search.ui.SearchFragment;

/**
 * Per-instance injector for the main screen.
 */
public final class ActivityInjector implements AndroidInjector<MainActivity> {
    public final AppComponent parentComponent;
    public final ViewFinder module;
    public final MainActivity activity;
    /**
     * A reference to this instance, which the search fragment's factory is handed when the map is
     * built.
     */
    public final ActivityInjector self = this;

    public ActivityInjector(AppComponent parentComponent, ViewFinder module, MainActivity activity) {
        this.parentComponent = parentComponent;
        this.module = module;
        this.activity = activity;
    }

    /**
     * The main screen gets the dispatcher of its fragments.
     */
    @Override
    public void inject(MainActivity instance) {
        // The argument is the one injected, not the activity held in the field.
        instance.fragmentInjector = buildFragmentInjector();
    }

    /**
     * The ten activity factories of the parent plus the search fragment's, which injects the
     * fragment's own fields (LorvaLinFactoryProvider's kind 1 gives ContractInjectorFactory).
     */
    public DispatchingAndroidInjector<Object> buildFragmentInjector() {
        // Read into a local once, so every factory below comes from this same component.
        final AppComponent parent = this.parentComponent;
        // 11 sizes the map for its entries. Lookups go by the instance's runtime class, and a
        // class found in neither map makes the dispatcher's inject throw IllegalArgumentException.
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
                        .put(SearchFragment.class, new LorvaLinFactoryProvider(this.self, 1))
                        .build(),
                ClassMap.EMPTY
        );
    }
}
