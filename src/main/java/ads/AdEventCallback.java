/*
 * Binder-backed interface with a single operation for passing an AdEventListener across.
 */
package ads;

import android.os.IInterface;

import client.AdEventListener;

public interface AdEventCallback extends IInterface {
	void setEventListener(AdEventListener eventListener);
}
