/*
 * Chooses which injector factory to supply from the kind fixed at construction, creating a new
 * factory on each get().
 */
package app.di8;

import javax.inject.Provider;
import dagger.android.AndroidInjector;

/**
 * Two-in-one supplier. Kind 0 expects an AppComponent target and returns LorvaLinFactory. Any
 * other kind expects an ActivityInjector target and returns ContractInjectorFactory.
 */
public final class LorvaLinFactoryProvider implements Provider {

    public final int kind;
    public final AndroidInjector target;

    /**
     * Nothing checks target against kind here; a mismatch appears later as a ClassCastException in
     * get().
     */
    public LorvaLinFactoryProvider(AndroidInjector target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                    final AndroidInjector kind = this.target;
                    AppComponent appComponent = (AppComponent) kind;
                    AppComponent selfComponent = appComponent.selfComponent;
                    return new LorvaLinFactory(
                            selfComponent
                    );
            default:
                    final AndroidInjector kind2 = this.target;
                    // Reads the activity injector's parentComponent and self when get() runs, so
                    // it sees whatever they hold at that moment; the returned factory keeps both.
                    ActivityInjector activityInjector = (ActivityInjector) kind2;
                    return new ContractInjectorFactory(
                            activityInjector.parentComponent,
                            activityInjector.self
                    );
        }
    }
}
