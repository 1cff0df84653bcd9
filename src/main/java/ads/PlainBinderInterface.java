/*
 * Binder interface that declares nothing beyond IInterface itself.
 */
package ads;

import android.os.IInterface;

public interface PlainBinderInterface extends IInterface {
}
