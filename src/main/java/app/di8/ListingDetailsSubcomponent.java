package app.di8;

import app.collections.ClassMap;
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
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import listing.details.ui.ListingDetailsFragment;

/**
 * The listing details fragment's injector, built by SubcomponentFactoryProvider from the details
 * activity's component: it sets the fragment's own injector, over the same bindings as its
 * activity's.
 */
public final class ListingDetailsSubcomponent implements AndroidInjector.Factory<ListingDetailsFragment> {
    public final AppComponent parentComponent;
    public final ListingDetailsInjector activityComponent;

    public ListingDetailsSubcomponent(AppComponent parentComponent, ListingDetailsInjector activityComponent) {
        this.parentComponent = parentComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector<ListingDetailsFragment> create(ListingDetailsFragment instance) {
        final AppComponent parent = this.parentComponent;
        final ListingDetailsInjector activity = this.activityComponent;
        return fragment -> fragment.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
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
                        .put(ListingDetailsFragment.class, activity.subcomponentFactoryProvider)
                        .build(),
                ClassMap.EMPTY
        );
    }
}
