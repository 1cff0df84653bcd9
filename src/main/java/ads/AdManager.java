package ads;

import android.os.IInterface;

import client.VideoControllerHandle;
import wrapping.RemoteObject;

/**
 * Remote ad manager interface; the wrapper catches RemoteException around every call.
 */
public interface AdManager extends IInterface {
	void destroy();

	void pause();

	boolean initialize(RemoteObject wrappedContext);

	void setCustomData(String data);

	RemoteObject getContextWrapper();

	String getMediationAdapterName();

	String getMediationValue(String str);

	VideoControllerHandle getVideoControllerHandle();

	NativeAdImage getNativeAdImage(String str);
}
