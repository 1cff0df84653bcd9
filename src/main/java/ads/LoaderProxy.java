/*
 * Sends LoaderListener calls to a remote binder. Each method gets a parcel from obtainParcel,
 * writes the wrapper or listener as a strong interface, appends any extra argument, and passes the
 * parcel to sendTransaction with a fixed code. The code, not the method name, picks the operation
 * on the receiving side, so each number must match the receiver's switch. This class sends codes
 * 1, 3 to 9 and 11.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

public final class LoaderProxy extends BinderProxy implements LoaderListener {
    @Override
    public final void destroy(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        sendTransaction(data, 4);
    }

    @Override
    public final void pause(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        sendTransaction(data, 3);
    }

    @Override
    public final void initialize(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        sendTransaction(data, 1);
    }

    @Override
    public final void setSetting(wrapper.ObjectWrapper objectWrapper, int value) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        // The int goes after the wrapper, so the receiver has to read the wrapper first and the
        // int second.
        data.writeInt(value);
        sendTransaction(data, 9);
    }

    @Override
    public final void loadSignals(wrapper.ObjectWrapper objectWrapper, SignalKey signalKey) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        // The key follows the wrapper in the parcel, so the receiver has to read it second.
        ParcelUtil.writeParcelable(data, signalKey);
        sendTransaction(data, 7);
    }

    @Override
    public final void show(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        sendTransaction(data, 5);
    }

    @Override
    public final void stop(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        sendTransaction(data, 6);
    }

    @Override
    public final void start(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, objectWrapper);
        sendTransaction(data, 11);
    }

    @Override
    public final void setCallback(wrapper.BinderInterface listener) {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, listener);
        // Code 8 carries a listener rather than an ObjectWrapper.
        sendTransaction(data, 8);
    }

    public LoaderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
