/*
 * Bundles several unrelated callbacks behind one Function1, choosing the branch by kind and
 * casting target to whatever that branch needs. Kinds 0 to 6 have their own branch, and every
 * other kind goes to invoke-p. Kind 0 turns a project-registration response into id records and
 * returns a step that saves them. Kind 2 assembles the project and search streams for a
 * bottom-navigation view model and combines them. The remaining kinds update view models, log
 * errors, resolve resources or stamp schedules.
 */
package app.di2

import app.actions2.BottomNavigationViewModel
import app.actions2.ConsumerAdapter
import app.activity.ActivityPresenter
import app.adapters.CallbackAdapter
import app.automation.ScheduleHolder
import app.automation.ScheduleInfo
import app.bootstrap.FunctionAdapter
import app.compose.ActionListener
import app.callbacks4.SearchResultsViewModel
import app.functions.IndexedTargetFunction
import app.layout2.DisplayUtils
import app.listing.store.ProjectIdsEntity
import app.listing2.ListingEnergyDiagnosisData
import app.logging.Logger
import app.mappers.ApiHub
import app.mappers.ResponseTransformer
import app.mappers.ResultTransformer
import app.progress.ProgressHandler
import app.project.RegisterProjectResponseData
import app.service.ServiceLocator
import android.content.Context

class MappingFunction(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * Builds one ProjectIdsEntity per result, in response order, pairing searchAppUUID with
     * projectId. The store write sits inside the Action rather than running during this call, and
     * an empty results list yields an empty update.
     */
    fun `invoke-0`(deleteResponse: RegisterProjectResponseData): Any {
        val be = target as DependencyBundle
        val projects = ArrayList<ProjectIdsEntity>()
        for (proj in deleteResponse.results) {
            val record = ProjectIdsEntity(proj.searchAppUUID, proj.projectId)
            projects.add(record)
        }
        val persistence = be.repository
        val projectStore = persistence.projectDao

        return xf.f_2(io.reactivex.functions.Action {
            projectStore.applyUpdates(projects)
        }).h(io.reactivex.schedulers.Schedulers.c)
    }

    fun `invoke-1`(cursor: n0.r_2): Unit {
        val vm = target as ActionListener
        val cursorData = cursor
        val data = E0.r_2.x(cursorData, false)
        // cursor.a() runs only after onDelay has received the converted data.
        vm.onDelay(data)
        cursor.a()
    }

    fun `invoke-2`(x: Boolean): Any {
        val vm = target as BottomNavigationViewModel
        // Each ServiceLocator prepare call is made just before its matching ApiHub stream is
        // obtained.
        ServiceLocator.prepareProjectStream()
        val resultsFlow = ApiHub.projects().observe()
        val workersFilter = vm.projectStore
        uf.b_2.a(workersFilter, "comparer is null")
        // The project stream is filtered with vm.projectStore, moved with Schedulers.b and mapped
        // through ResponseTransformer(3).
        val filtered = yf.c_2(resultsFlow, workersFilter)
        val resultsSorted = filtered.b(io.reactivex.schedulers.Schedulers.b)
        val converter = Bf.p_2(resultsSorted.a(FunctionAdapter(1, ResponseTransformer(3))))
        ServiceLocator.prepareSearchStream()
        val unsynced = ApiHub.searches().store().query().observe()
        val unsyncedOnIO = unsynced.e(io.reactivex.schedulers.Schedulers.c)
        val unsyncedOnMain = unsyncedOnIO.b(io.reactivex.schedulers.Schedulers.b)
        val unsyncedMapped = Bf.p_2(unsyncedOnMain.a(CallbackAdapter(1, ResultTransformer(2))))
        // Both streams are combined with a ConsumerAdapter wrapping IndexedTargetFunction(1, vm);
        // the Boolean argument plays no part in the result.
        return io.reactivex.Observable.e(converter, unsyncedMapped, ConsumerAdapter(0, IndexedTargetFunction(1, vm)))
    }

    fun `invoke-3`(error: Throwable): Unit {
        val vm = target as ActivityPresenter
        // The ERROR state is published before logging, so it is already set even if the logging
        // call throws.
        vm.energyDiagnosis.k(ListingEnergyDiagnosisData.ERROR)
        Logger.logException("ListingDetailsEnergyDiagnosisViewModel", "setListingDetailsEnergyDiagnosis: an error occurred", error)
    }

    fun `invoke-4`(x: Any?): Unit {
        val vm = target as SearchResultsViewModel
        // The flag is set before notifyChange, so anything reacting to the notification reads the
        // new value.
        vm.hasPendingRefresh = true
        vm.notifyChange("isProjectCreationLoading")
    }

    fun `invoke-5`(param: Int): Any? {
        // Unlike BoundSwitchFunction kind 5, target here is the Context itself.
        val context = target as Context
        val res = DisplayUtils.resolve(context, param)
        return res
    }

    fun `invoke-6`(x: Any?): Unit {
        val vm = target as ProgressHandler
        // The handler passes itself to its own listener.
        vm.listener.onSubscribed(vm)
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> `invoke-0`(p1 as RegisterProjectResponseData)
            1 -> `invoke-1`(p1 as n0.r_2)
            2 -> `invoke-2`(p1 as Boolean)
            3 -> `invoke-3`(p1 as Throwable)
            4 -> `invoke-4`(p1)
            5 -> `invoke-5`(p1 as Int)
            6 -> `invoke-6`(p1)
            else -> `invoke-p`(p1)
        }
    }

    private fun `invoke-p`(obj: Any?): Any? {
        val vm = target as ScheduleHolder
        val sched = obj as ScheduleInfo
        // Stamps the current wall-clock time in milliseconds and returns the same ScheduleInfo
        // instance.
        val now = System.currentTimeMillis()
        sched.updateTimestamp(now)
        return sched
    }
}
