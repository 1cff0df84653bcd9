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
import app.actions.ProjectAddedMessage
import app.listing.store.ProjectEntity
import com.valrolio.android.database.ApplicationDatabase
import events.resolveMessageBus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import search.criteria.SearchCriteria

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
        return httpClient().send(SearchResponse::class, "v2/project", list, HashMap<String, String>(), { response ->
            // A created project is kept in project_table, where the projects tab and the home read it.
            if (response.isSuccessful()) storeProjects(list, response.body?.results ?: emptyList())
            callback(response) })
    }

    /**
     * Stores each created project (the server's project id, the request's criteria) in
     * project_table, then announces it on the message bus.
     */
    fun storeProjects(list: List<ProjectRequest>, results: List<SearchResponse.Project>) {
        val projects = results.zip(list) { result, request ->
            ProjectEntity(result.projectId, request.searchCriterias, System.currentTimeMillis(), result.projectId)
        }
        Completable.concat(projects.map { IoC.resolve<ApplicationDatabase>().projectDao().insert(it) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ projects.forEach { resolveMessageBus().publish(ProjectAddedMessage(it, false)) } }, { })
    }

    /** The projects stored on the device (project_table), read once. */
    @Suppress("UNCHECKED_CAST")
    fun loadProjects(): Single<List<ProjectEntity>> =
        (IoC.resolve<ApplicationDatabase>().projectDao().findAll() as Single<List<ProjectEntity>>).subscribeOn(Schedulers.io())

    /**
     * Creates a project for [criteria] as [createProject] does; the single gives the server's
     * answer, or fails with the failed response's error.
     */
    fun searchListings(criteria: SearchCriteria): Single<SearchResponse> = Single.create { emitter ->
        createProject(listOf(ProjectRequest(searchCriterias = criteria))) { response ->
            val body = response.body
            if (response.isSuccessful() && body != null) emitter.onSuccess(body)
            else emitter.onError(IllegalStateException("Project not created: " + response.statusCode))
        }
    }

}
