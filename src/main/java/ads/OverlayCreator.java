package ads;

import android.os.IBinder;
import android.os.IInterface;

import dynamic.ObjectWrapper;

/**
 *
 * Overlay creator service interface.
 */
public interface OverlayCreator extends IInterface {
    /**
     * Creates ad overlay.
     *
     * @return the overlay binder.
     */

    IBinder createAdOverlay(ObjectWrapper ctx);
}
