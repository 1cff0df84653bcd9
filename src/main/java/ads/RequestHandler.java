/*
 * Binder interface with one call that sends an ObjectWrapper together with a MeasurementProxyStub.
 */
package ads;

import android.os.IInterface;
import wrapper.ObjectWrapper;

public interface RequestHandler extends IInterface {
    void sendRequest(ObjectWrapper objectWrapper, MeasurementProxyStub measurementProxyStub);
}
