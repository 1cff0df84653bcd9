/*
 * Client-side proxy for RequestHandler that writes both interface arguments into a data parcel and
 * sends them as transaction code 2.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import wrapper.ObjectWrapper;

public final class RequestProxy extends BinderProxy implements RequestHandler {
    @Override
    public final void sendRequest(ObjectWrapper objectWrapper, MeasurementProxyStub measurementProxyStub) {
        Parcel data = obtainData();
        // The wrapper goes first and the stub second; the receiving side must read them in that
        // order.
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        ParcelUtil.writeStrongInterface(data, measurementProxyStub);
        sendTransaction(data, 2);
    }

    public RequestProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
