/*
 * Declares a binder interface with no methods of its own, extending IInterface.
 */
package ads;

import android.os.IInterface;

public interface AppServiceMarkerA extends IInterface {
}
