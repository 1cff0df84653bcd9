/*
 * A Handler bound to the supplied Looper, with no behavior of its own.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
