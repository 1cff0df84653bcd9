/*
 * Binder-backed interface with one operation that passes an AdEventListener across.
 */
package ads;

import android.os.IInterface;

import client.AdEventListener;

public interface AdCallback extends IInterface {
	void setEventListener(AdEventListener cb);
}
