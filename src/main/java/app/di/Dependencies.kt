/*
 * Static lookups, resolved anew on every call: the bus comes from MessageBus.getDefault, and the
 * API client and database come from the IoC container. ProjectStore turns the project DAO's
 * one-shot read into an Observable.
 */
package app.di

import app.database.writers.ProjectDao
import app.listing.store.ProjectEntity
import app.rest.RestApiClient
import com.jallalor.core.ioc.IoC
import com.valrolio.android.database.ApplicationDatabase
import events.MessageBus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Shared app-wide lookups: the event bus that screens post their events on, and for the search
 * results screen the saved projects and the REST client. Nothing is cached.
 */
object Dependencies {

    @JvmStatic
    fun getEventBus(): MessageBus = MessageBus.getDefault()

    @JvmStatic
    fun resolveProjectStore(): ProjectStore = ProjectStore(IoC.resolve<ApplicationDatabase>().projectDao())

    /** Throws IoC.ResolveException when no RestApiClient is registered. */
    @JvmStatic
    fun resolveApiClient(): RestApiClient = IoC.resolve()

    /**
     * The projects (saved searches) stored on the device.
     */
    class ProjectStore(private val projectDao: ProjectDao) {

        /** All stored projects, read once (off the main thread, where Room refuses to read). */
        @Suppress("UNCHECKED_CAST")
        fun loadProjects(): Observable<List<ProjectEntity>> =
            (projectDao.findAll() as Single<List<ProjectEntity>>).subscribeOn(Schedulers.io()).toObservable()
    }
}
