package app.device

import app.services.AppContextProvider
import com.jallalor.core.ioc.IoC
import com.valrolio.android.R

/**
 * Device details come from android.os.Build and the resources, which need no state.
 */
class DeviceInfoService {

    /**
     * Every device keeps one orientation: tablets landscape, phones portrait.
     */
    fun shouldLockOrientation(): Boolean = true

    /**
     * Decided by the isTablet resource, so it follows the resource qualifiers.
     */
    fun deviceType(): DeviceType =
        if (IoC.resolve<AppContextProvider>().provideContext().resources.getBoolean(R.bool.isTablet)) DeviceType.TABLET else DeviceType.PHONE
}
