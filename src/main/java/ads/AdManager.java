/*
 * Binder interface for a remotely hosted ad. It covers the destroy and pause calls, a handshake
 * that passes a wrapped context, and lookups of mediation values, native images and a video
 * controller handle. Every method can fail with RemoteException.
 */
package ads;

import android.os.IInterface;
import android.os.RemoteException;

import client.VideoControllerHandle;
import wrapping.RemoteObject;

public interface AdManager extends IInterface {
	void destroy() throws RemoteException;

	void pause() throws RemoteException;

	boolean initialize(RemoteObject wrappedContext) throws RemoteException;

	void setCustomData(String data) throws RemoteException;

	RemoteObject getContextWrapper() throws RemoteException;

	String getMediationAdapterName() throws RemoteException;

	String getMediationValue(String str) throws RemoteException;

	VideoControllerHandle getVideoControllerHandle() throws RemoteException;

	NativeAdImage getNativeAdImage(String str) throws RemoteException;
}
