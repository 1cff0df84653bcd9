/*
 * PHONE has ordinal 0 and TABLET ordinal 1.
 */
package app.device

/**
 * The kind of device, decided by the isTablet resource.
 */
enum class DeviceType {
    PHONE,
    TABLET
}
