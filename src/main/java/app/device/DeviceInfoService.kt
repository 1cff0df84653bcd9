package app.device

/**
 * Device details come from android.os.Build, which needs no state.
 */
class DeviceInfoService
