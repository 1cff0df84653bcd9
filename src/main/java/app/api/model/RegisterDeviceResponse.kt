/*
 * Response to device registration; deviceId stays -1 when the reply carries no id.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class RegisterDeviceResponse {

    @field:SerializedName("result") var result: DeviceResult = DeviceResult()
        private set

    class DeviceResult {

        @field:SerializedName("deviceId") var deviceId = -1
            private set
    }

}
