/*
 * Callback binder interface whose single method delivers a NativeAdPayload.
 */
package ads;

import android.os.IInterface;
import model.NativeAdPayload;

public interface NativeCallback extends IInterface {
    void onEvent(NativeAdPayload nativeAdPayload);
}
