/*
 * Binder stub for the measurement proxy descriptor that keeps the MeasurementProxy it was built
 * with.
 */
package ads;

import measurement.MeasurementProxy;

public final class MeasurementProxyStub extends AppServiceStub {
    public final MeasurementProxy proxy;

    public MeasurementProxyStub(MeasurementProxy proxy) {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
        this.proxy = proxy;
    }
}
