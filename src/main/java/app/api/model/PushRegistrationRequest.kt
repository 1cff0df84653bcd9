/*
 * Builds the JSON body that registers this device for push notifications, combining the given
 * token and optional UUID with device details.
 */
package app.api.model

import android.os.Build
import com.google.gson.annotations.SerializedName

class PushRegistrationRequest(deviceToken: String, deviceUuid: String?) {

    @SerializedName("alertAllowed") private var alertAllowed: Boolean
    @SerializedName("appName") private var appName: String
    @SerializedName("appVersion") private var appVersion: String
    @SerializedName("deviceModel") private var deviceModel: String
    @SerializedName("deviceName") private var deviceName: String
    @SerializedName("deviceToken") private var deviceToken: String
    @SerializedName("deviceType") private var deviceType: String
    @SerializedName("deviceVersion") private var deviceVersion: String
    @SerializedName("deviceUUID") private var deviceUuid: String?

    init {
        // Model and OS release are read from android.os.Build once, when the request is
        // constructed.
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        // Alerts are always reported as allowed.
        alertAllowed = true
        // App name and version are fixed strings, not read from the installed package.
        appName = "licom"
        appVersion = "10.9.1"
        deviceModel = model
        // The device name is filled with the model.
        deviceName = deviceModel
        this.deviceToken = deviceToken
        deviceType = "Android"
        deviceVersion = version
        // The UUID may be null.
        this.deviceUuid = deviceUuid
    }

}
