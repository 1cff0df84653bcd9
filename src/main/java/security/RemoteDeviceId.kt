package security

import app.remote.api.RemoteConfigInitializer

/**
 * The secret key password of the token requests, as remote config gives it ("" while none is
 * set).
 * RemoteConfigInitializer declares no such member; once it does, its member is used instead.
 */
val RemoteConfigInitializer.deviceId: String
    get() = remoteConfig.getString("deviceId")
