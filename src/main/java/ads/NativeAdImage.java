package ads;

import android.net.Uri;
import android.os.IInterface;

import wrapping.RemoteObject;

/**
 * Remote image metadata; every call crosses a binder.
 */
public interface NativeAdImage extends IInterface {
	double getScale();

	Uri getUri();

	int getWidth();

	RemoteObject getDrawable();

	int getHeight();
}
