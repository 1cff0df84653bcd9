package app.api.model

import android.os.Build
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Built with fixed app values plus device details read from Build at construction time.
 */
class PushRegistrationRequest(deviceToken: String, deviceUuid: String?) {

    @JsonKey("alertAllowed") private var alertAllowed: Boolean
    @JsonKey("appName") private var appName: String
    @JsonKey("appVersion") private var appVersion: String
    @JsonKey("deviceModel") private var deviceModel: String
    @JsonKey("deviceName") private var deviceName: String
    @JsonKey("deviceToken") private var deviceToken: String
    @JsonKey("deviceType") private var deviceType: String
    @JsonKey("deviceVersion") private var deviceVersion: String
    /**
     * The only field that may be null.
     */
    @JsonKey("deviceUUID") private var deviceUuid: String?

    init {
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        alertAllowed = true
        // appName and appVersion are constants, not read from the package.
        appName = "licom"
        appVersion = "10.9.1"
        deviceModel = model
        // deviceName is filled with the model string.
        deviceName = deviceModel
        this.deviceToken = deviceToken
        deviceType = "Android"
        deviceVersion = version
        this.deviceUuid = deviceUuid
    }

}
