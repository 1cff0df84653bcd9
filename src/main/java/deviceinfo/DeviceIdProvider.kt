package deviceinfo

/**
 * The provider of the device.DeviceId binding.
 */
typealias DeviceIdProvider = javax.inject.Provider<*>
