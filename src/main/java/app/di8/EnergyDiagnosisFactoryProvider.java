package app.di8;

import app.provider.Supplier;

/**
 * Supplies a new EnergyDiagnosisFactory on each call, bound to the app component.
 */
public final class EnergyDiagnosisFactoryProvider implements Supplier<Object> {

    public final AppComponent appComponent;

    public EnergyDiagnosisFactoryProvider(AppComponent target) {
        this.appComponent = target;
    }

    @Override
    public Object get() {
        AppComponent appComponent = this.appComponent;
        AppComponent selfComponent = appComponent.selfComponent;
        return new EnergyDiagnosisFactory(
                selfComponent
        );
    }
}
