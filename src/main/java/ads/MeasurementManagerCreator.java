/*
 * Turns a binder for the measurement manager interface into a RequestHandler. It uses the local
 * object when that object lives in this process and a RequestProxy otherwise.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;

public final class MeasurementManagerCreator implements RemoteCreator2 {

    public static final MeasurementManagerCreator INSTANCE = new MeasurementManagerCreator();

    @Override
    public final Object createFromBinder(IBinder binder) {
        int marker = RequestHandlerStub.INIT_MARKER;
        // A null binder gives null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
        if (iInterface instanceof RequestHandler) {
            return (RequestHandler) iInterface;
        } else {
            return new RequestProxy(binder, "com.google.android.gms.ads.measurement.IMeasurementManager");
        }
    }
}
