/*
 * Decodes incoming binder transactions by code, 1 through 19, and forwards each one to the A0_2
 * client reached as proxy.client on this object viewed as a MeasurementProxyStub. Every case reads
 * its arguments in a fixed order and then either calls the client directly or builds a new task
 * object and hands it to client.g. Several cases also create a j0_2 receiver, pass it into the
 * task and then read a value back from it for the reply. Codes the switch does not know return
 * false and leave the reply untouched.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.F0_2;
import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.Q0_2;
import com.google.android.gms.internal.measurement.T0_2;
import com.google.android.gms.internal.measurement.U0_2;
import com.google.android.gms.internal.measurement.W0_2;
import com.google.android.gms.internal.measurement.Z0_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.y0_2;

import java.util.List;
import java.util.Map;

import wrapper.BinderInterface;
import wrapper.ObjectWrapper;

/**
 * Every known case casts this to MeasurementProxyStub, so a subclass of any other type throws
 * ClassCastException on codes 1 through 19.
 */
public abstract class AppServiceStub extends BinderBase {
    /**
     * Returns true once the reply is written; writeNoException always comes before any result
     * value, because the calling side reads the status header first.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply) {
        switch (i) {
            // Builds the same Z0_2 task as case 2 but never reads the receiver back, so the reply
            // carries only the no-exception header.
            case 1: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                // Runs only after the last argument is read, so it is checked against the parcel's
                // final read position.
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                // getClass() on a null client throws NullPointerException, so a missing client
                // fails before any task is built.
                client.getClass();
                j0_2 receiver = new j0_2();
                client.g(new Z0_2(client, bundle, receiver));
                reply.writeNoException();
                return true;
            }
            case 2: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                j0_2 receiver = new j0_2();
                client.g(new Z0_2(client, bundle, receiver));
                // The value from receiver.A(5000L) is written back as the reply parcelable; the
                // other receiver-based cases pass 50 or 500 instead.
                Bundle result = receiver.A(5000L);
                reply.writeNoException();
                ParcelUtil.writeReturnParcelable(reply, result);
                return true;
            }
            case 3: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String first = parcel.readString();
                String second = parcel.readString();
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                // The null argument and the two true flags are fixed here and are not read from
                // the parcel.
                client.g(new d1_2(client, null, first, second, bundle, true, true));
                reply.writeNoException();
                return true;
            }
            case 4: {
                String first = parcel.readString();
                String second = parcel.readString();
                // Case 4 reads its binder after the two strings, while case 15 reads it before
                // them; the caller must write the fields in the same order.
                BinderInterface binderInterface = BinderInterface.BinderInterfaceFactory.asInterface(parcel.readStrongBinder());
                ParcelUtil.enforceNoDataAvail(parcel);
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                // A null binder yields a null value rather than an error; any other binder is
                // unwrapped to the object it carries.
                Object value = binderInterface != null ? ObjectWrapper.unwrap(binderInterface) : null;
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                client.g(new C0_2(client, first, second, value, true));
                reply.writeNoException();
                return true;
            }
            case 5: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String first = parcel.readString();
                String second = parcel.readString();
                ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
                // The flag is sent as an int, and any nonzero value, for example 1 or -1, reads as
                // true.
                boolean flag = parcel.readInt() != 0;
                ParcelUtil.enforceNoDataAvail(parcel);
                // Unlike most cases, this call goes straight to client.e and its Map is written
                // with writeMap after the header.
                Map<String, Object> map = ((A0_2) stub.proxy.client).e(first, second, flag);
                reply.writeNoException();
                reply.writeMap(map);
                return true;
            }
            case 6: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String value = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                // The String is passed directly to client.a, and the int it returns becomes the
                // reply.
                int result = ((A0_2) stub.proxy.client).a(value);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 7: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                // Cases 7 and 19 both read only a Bundle and differ only in the task type, F0_2
                // here and L0_2 there.
                client.g(new F0_2(client, bundle));
                reply.writeNoException();
                return true;
            }
            case 8: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String first = parcel.readString();
                String second = parcel.readString();
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                client.g(new E0_2(client, first, second, bundle));
                reply.writeNoException();
                return true;
            }
            case 9: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String first = parcel.readString();
                String second = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                // The list from client.d is written with writeList, so the caller reads Bundles
                // back in the same order.
                List<Bundle> list = ((A0_2) stub.proxy.client).d(first, second);
                reply.writeNoException();
                reply.writeList(list);
                return true;
            }
            case 10: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                // Cases 10, 11, 16 and 17 read no arguments; each wraps a fresh receiver in its
                // task and replies with the String that j0_2.B extracts from receiver.A.
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                j0_2 receiver = new j0_2();
                client.g(new T0_2(client, receiver));
                // This case passes 50 to receiver.A, a tenth of the 500 used by cases 11, 16 and
                // 17.
                String value = (String) j0_2.B(receiver.A(50L), String.class);
                reply.writeNoException();
                reply.writeString(value);
                return true;
            }
            case 11: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                j0_2 receiver = new j0_2();
                client.g(new Q0_2(client, receiver));
                String value = (String) j0_2.B(receiver.A(500L), String.class);
                reply.writeNoException();
                reply.writeString(value);
                return true;
            }
            case 12: {
                // Cases 12 and 18 read no arguments and build no task: this one replies with
                // client.b(), and case 18 with the client's field h.
                long value = ((A0_2) ((MeasurementProxyStub) this).proxy.client).b();
                reply.writeNoException();
                reply.writeLong(value);
                return true;
            }
            case 13: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String value = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                client.g(new N0_2(client, value));
                reply.writeNoException();
                return true;
            }
            case 14: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                String value = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                client.g(new P0_2(client, value));
                reply.writeNoException();
                return true;
            }
            case 15: {
                // The binder comes first here, so the two strings are read after it.
                BinderInterface binderInterface = BinderInterface.BinderInterfaceFactory.asInterface(parcel.readStrongBinder());
                String first = parcel.readString();
                String second = parcel.readString();
                ParcelUtil.enforceNoDataAvail(parcel);
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                // Activity stays null when no binder is sent, and y0_2.g still receives that null.
                Activity activity = null;
                if (binderInterface != null) {
                    // The unwrapped object is cast to Activity, so a binder carrying any other
                    // type throws ClassCastException.
                    activity = (Activity) ObjectWrapper.unwrap(binderInterface);
                }
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                y0_2 activityWrapper = y0_2.g(activity);
                client.g(new J0_2(client, activityWrapper, first, second));
                reply.writeNoException();
                return true;
            }
            case 16: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                j0_2 receiver = new j0_2();
                client.g(new W0_2(client, receiver));
                String value = (String) j0_2.B(receiver.A(500L), String.class);
                reply.writeNoException();
                reply.writeString(value);
                return true;
            }
            case 17: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                j0_2 receiver = new j0_2();
                client.g(new U0_2(client, receiver));
                String value = (String) j0_2.B(receiver.A(500L), String.class);
                reply.writeNoException();
                reply.writeString(value);
                return true;
            }
            case 18: {
                String value = ((A0_2) ((MeasurementProxyStub) this).proxy.client).h;
                reply.writeNoException();
                reply.writeString(value);
                return true;
            }
            case 19: {
                MeasurementProxyStub stub = (MeasurementProxyStub) this;
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoDataAvail(parcel);
                A0_2 client = (A0_2) stub.proxy.client;
                client.getClass();
                client.g(new L0_2(client, bundle));
                reply.writeNoException();
                return true;
            }
            // Codes outside 1 through 19 fall here without writing anything to the reply.
            default:
                return false;
        }
    }

    /**
     * Passes the given string unchanged to BinderBase.
     */
    public AppServiceStub(String s) {
        super(s);
    }
}
