/*
 * Adapts a remote AdManager to the local AdEventSource contract. Each method forwards one remote
 * call and, on RemoteException, logs it and returns null or does nothing instead of throwing. The
 * constructor fetches the remote side's wrapped Context, builds an AdContextHolder around it and
 * passes it back through initialize, keeping the holder only if that call returns true. One
 * AdVideoController is created up front and reused, with its handle refreshed on each
 * getVideoController call.
 */
package ads;

import android.content.Context;
import android.os.RemoteException;

import client.VideoControllerHandle;
import com.google.android.gms.common.util.VisibleForTesting;
import formats.AdContextHolder;
import formats.AdEventSource;
import video.AdVideoController;
import wrapping.ValueWrapper;

public final class AdControllerWrapper implements AdEventSource {

	public final AdManager remoteAdManager;
	public final AdVideoController videoController;
	public final AdContextHolder nativeContext;

	@VisibleForTesting
	public AdControllerWrapper(AdManager adManager) {
		this.videoController = new AdVideoController();
		this.remoteAdManager = adManager;
        Context contx = null;
        // Either caught exception leaves contx null, which skips the initialize step below.
        try {
            contx = (Context) ValueWrapper.unwrap(this.remoteAdManager.getContextWrapper());
        } catch (NullPointerException | RemoteException e) {
            AdsLog.logError("", e);
        }
		AdContextHolder initializedContext = null;
		if (contx != null) {
			AdContextHolder contextHelper = new AdContextHolder(contx);
			try {
				if (true == this.remoteAdManager.initialize(new ValueWrapper<>(contextHelper))) {
					initializedContext = contextHelper;
				}
			} catch (RemoteException e) {
				AdsLog.logError("", e);
			}
		}
		// nativeContext ends up null when no context was obtained, when initialize returned false,
		// or when it threw.
		this.nativeContext = initializedContext;
	}

	@Override
	public final String getMediationValue(String eventName) {
		try {
			return this.remoteAdManager.getMediationValue(eventName);
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			return null;
		}
	}

	@Override
	public final NativeAdImageWrapper getImage(String imageKey) {
		try {
			NativeAdImage nativeAdImage = this.remoteAdManager.getNativeAdImage(imageKey);
			if (nativeAdImage != null) {
				// Wrapping reads every image property at once, so later reads from the wrapper
				// make no remote calls.
				return new NativeAdImageWrapper(nativeAdImage);
			}
			return null;
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			return null;
		}
	}

	@Override
	public final String getMediationAdapterName() {
		try {
			return this.remoteAdManager.getMediationAdapterName();
		} catch (RemoteException e) {
			AdsLog.logError("", e);
			return null;
		}
	}


	@Override
	public final void setCustomData(String contentUrl) {
		try {
			this.remoteAdManager.setCustomData(contentUrl);
		} catch (RemoteException e) {
			AdsLog.logError("", e);
		}
	}


	@Override
	public final AdVideoController getVideoController() {
		try {
			VideoControllerHandle handle = this.remoteAdManager.getVideoControllerHandle();
			// A null handle keeps whatever handle was set before, and the same controller is
			// returned even when the remote call fails.
			if (handle != null) {
				this.videoController.setHandle(handle);
			}
		} catch (RemoteException e) {
			AdsLog.logError("Exception occurred while getting video controller", e);
		}
		return this.videoController;
	}

	@Override
	public final AdContextHolder getNativeContext() {
		return this.nativeContext;
	}


	@Override
	public final void destroy() {
		try {
			this.remoteAdManager.destroy();
		} catch (RemoteException e) {
			AdsLog.logError("", e);
		}
	}
}
