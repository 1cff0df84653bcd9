/*
 * Factory that builds a DeviceInfoService, which takes no dependencies.
 */
package app.base

import app.device.DeviceInfoService

object DeviceInfoServiceFactory : () -> Any {
    /**
     * Builds a new DeviceInfoService on every call; no instance is shared.
     */
    override fun invoke(): Any = DeviceInfoService()
}
