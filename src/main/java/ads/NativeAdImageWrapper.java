/*
 * Copies a remote NativeAdImage into plain fields in the constructor, making one remote call per
 * property so the getters never cross the binder. Each call fails on its own: a RemoteException is
 * logged and replaced by a fallback, so one broken property does not lose the others.
 */
package ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import formats.AdImage;
import wrapping.RemoteObject;
import wrapping.ValueWrapper;

public final class NativeAdImageWrapper extends AdImage {
	public final NativeAdImage nativeImage;
	public final Drawable drawable;
	public final Uri uri;
	public final double scale;
	public final int width;
	public final int height;

	public NativeAdImageWrapper(NativeAdImage nativeAdImage) {
		Drawable drawable;
		this.nativeImage = nativeAdImage;
		try {
			RemoteObject wrapped = nativeImage.getDrawable();
			// A null wrapper gives a null drawable without any attempt to unwrap it.
			drawable = wrapped != null ? (Drawable) ValueWrapper.unwrap(wrapped) : null;
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			drawable = null;
		}
		this.drawable = drawable;
		Uri uri;
		try {
			uri = this.nativeImage.getUri();
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			uri = null;
		}
		this.uri = uri;
		double newScale;
		try {
			newScale = this.nativeImage.getScale();
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			// On failure, scale defaults to 1.0, while height and width below fall back to -1 and
			// drawable and URI above fall back to null.
			newScale = 1.0;
		}
		this.scale = newScale;
		int newHeight;
		try {
			newHeight = this.nativeImage.getHeight();
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			newHeight = -1;
		}
		this.height = newHeight;
		int newWidth;
		try {
			newWidth = this.nativeImage.getWidth();
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			newWidth = -1;
		}
		this.width = newWidth;
	}

	@Override
	public final Drawable getDrawable() {
		return this.drawable;
	}

	@Override
	public final double getScale() {
		return this.scale;
	}

	@Override
	public final Uri getUri() {
		return this.uri;
	}

	@Override
	public final int getWidth() {
		return this.width;
	}

	@Override
	public final int getHeight() {
		return this.height;
	}
}
