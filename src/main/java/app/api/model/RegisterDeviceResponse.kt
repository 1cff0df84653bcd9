package app.api.model

import com.google.gson.annotations.SerializedName as JsonKey

class RegisterDeviceResponse {

    @field:JsonKey("result") var result: DeviceResult = DeviceResult()
        private set

    class DeviceResult {

        /**
         * Stays at -1 when the response carries no deviceId.
         */
        @field:JsonKey("deviceId") var deviceId = -1
            private set
    }

}
