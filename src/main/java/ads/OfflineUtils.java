package ads;

import android.os.IInterface;

import dynamic.ObjectWrapper;

/**
 *
 * Offline service interface.
 */
public interface OfflineUtils extends IInterface {
    /**
     * Gets offline utils.
     */

    OfflineUtilsService getOfflineUtils(ObjectWrapper activityWrapper, AdapterCreatorProxy adapterCreator);
}
