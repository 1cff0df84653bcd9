package device

/**
 * The service environment the device registers in (the value of the root component's environment
 * binding); its ordinal is the authorization environment of the networking component's tokens.
 */
enum class DeviceId {
    PROD,
    DEV
}
