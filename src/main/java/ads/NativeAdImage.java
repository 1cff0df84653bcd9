/*
 * Binder interface for a remote native ad image: its drawable as a wrapped object, its URI, scale,
 * width and height.
 */
package ads;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import wrapping.RemoteObject;

public interface NativeAdImage extends IInterface {
	double getScale() throws RemoteException;

	Uri getUri() throws RemoteException;

	int getWidth() throws RemoteException;

	RemoteObject getDrawable() throws RemoteException;

	int getHeight() throws RemoteException;
}
