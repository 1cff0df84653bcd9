package app.remote.api

import actions.ActionsProvider
import android.content.ContentResolver
import android.os.Build
import android.provider.Settings
import app.mappers.ApiHub
import com.jallalor.core.ioc.IoC
import app.api.model.PushRegistrationRequest
import app.api.model.RegisterDeviceResponse
import http.HttpCall
import app.rest.HttpResponse
import app.projects.SubscribeProjectData as ProjectRequest
import app.search.dto.SearchResponse

class DeviceApi(val resolver: ContentResolver) : ApiHub() {

    val deviceService: ActionsProvider
        get() = IoC.resolve(ActionsProvider::class)

    /**
     * Registers the push token with the backend; the response is ignored.
     */
    fun registerDevice(token: String) {
        // The device service is resolved for each device property; only the token and android id are sent
        deviceService
        val model: String = Build.MODEL
        deviceService
        val deviceName: String = Build.MODEL
        deviceService
        val osVersion: String = Build.VERSION.RELEASE

        // ANDROID_ID identifies the device for this app signing key and user.
        val androidId =
            Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)

        val model_ = PushRegistrationRequest(token, androidId)

        httpClient().send(
            RegisterDeviceResponse::class,
            "v2/project/device",
            model_,
            HashMap(),
            { httpResponse ->
            }
        )
    }

    fun createProject(list: List<ProjectRequest>, callback: (HttpResponse<SearchResponse>) -> Unit): HttpCall {
        // The callback receives the raw HttpResponse, including failures.
        return httpClient().send(SearchResponse::class, "v2/project", list, HashMap<String, String>(), { response -> callback(response) })
    }

}
