package app.di8;

import app.view.ViewFinder;
import com.valrolio.android.features.main.view.MainActivity;
import dagger.android.AndroidInjector;

/**
 * Per-instance injector for the main screen.
 */
public final class ActivityInjector implements AndroidInjector<MainActivity> {
    public final AppComponent parentComponent;
    public final ViewFinder module;
    public final MainActivity activity;
    public final ActivityInjector self = this;

    public ActivityInjector(AppComponent parentComponent, ViewFinder module, MainActivity activity) {
        this.parentComponent = parentComponent;
        this.module = module;
        this.activity = activity;
    }

    /**
     * The main screen takes nothing from the component yet.
     */
    @Override
    public void inject(MainActivity instance) {
    }
}
