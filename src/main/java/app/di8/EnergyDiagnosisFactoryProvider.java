/*
 * Supplies a new EnergyDiagnosisFactory bound to the app component on each get(); the dispatchers
 * hold it under the energy-diagnosis activity's class.
 */
package app.di8;

import javax.inject.Provider;

public final class EnergyDiagnosisFactoryProvider implements Provider<Object> {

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
