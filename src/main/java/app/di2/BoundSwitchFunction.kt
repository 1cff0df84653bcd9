/*
 * Acts as a single-argument function whose behavior is picked by kind at construction, with target
 * supplying whatever object each branch casts it to. invoke routes kinds 0 to 5 to the numbered
 * branches and every other kind to invoke-p. A kind/target mismatch therefore shows up as a
 * ClassCastException only when invoke runs, not at construction. The branches cover a project sync
 * step built from a ProjectSyncList, a single-row preferences lookup, a place-type key lookup,
 * view-model updates, resource resolution and a home-list check.
 */
package app.di2

import app.activity.ActivityPresenter
import app.callbacks4.SearchResultsViewModel
import app.functions.IndexedBoundFunction
import app.functions.IndexedFunction
import app.layout2.DisplayUtils
import app.listing2.ListingEnergyDiagnosisData
import app.listing5.LocationPlace
import app.network.ApiCall
import app.place.PlaceType
import app.project.DeleteProjectResponseData
import app.project.RegisterProjectResponseData
import app.search.SearchOptions
import app.sync.items.ProjectDeletionItem
import app.sync.items.SearchRegistrationItem
import app.sync.requests.DeleteProjectsRequest
import app.sync.requests.RegisterProjectsRequest
import app.tasks.ViewModelDependencies
import app.widget.WidgetHost
import com.google.android.gms.internal.measurement.l2_2
import features.home.viewmodels.HomeItem
import features.home.viewmodels.HomeViewModel
import features.home.viewmodels.ProjectItemViewModel
import features.home.viewmodels.SearchItemViewModel

class BoundSwitchFunction(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    fun `invoke-0`(it: Any): Any {
        val be = target as DependencyBundle
        val syncList = it as ProjectSyncList
        val deletedIds = syncList.projectIdsToDelete
        val repo = be.api
        val accounts = be.accountProvider
        val client = repo.client
        val deleteCompletable: of.b_2
        // The delete step is built only when there are ids to delete; otherwise xf.e_2.a takes its
        // place, so the list handed to xf.b_2 always holds exactly two entries.
        if (deletedIds.isNotEmpty()) {
            val accountId = accounts.userId()
            // Each deletion item pairs the current user id with one project id, so N ids produce N
            // items in a single request.
            val items = deletedIds.map { ProjectDeletionItem(accountId, it) }
            val request = DeleteProjectsRequest(items)
            val single = client.request(request, ApiCall::class)
                .decode(DeleteProjectResponseData::class)
                .d(io.reactivex.schedulers.Schedulers.b)
            val checked = Cf.k(single, RxStepAdapter(0, IndexedFunction(3)))
            deleteCompletable = Cf.h_2(checked, RxMapperAdapter(0, IndexedBoundFunction(1, be)))
        } else {
            deleteCompletable = xf.e_2.a
        }
        val registeredProjects = syncList.projectsToRegister
        val registerCompletable: of.b_2
        if (registeredProjects.isNotEmpty()) {
            val accountId = accounts.userId()
            // Each registration item carries the user id, the project's searchId, the project
            // itself and the constant 2.
            val items = registeredProjects.map { SearchRegistrationItem(accountId, it.searchId, it, 2) }
            val request = RegisterProjectsRequest(items)
            val single = client.request(request, ApiCall::class)
                .decode(RegisterProjectResponseData::class)
            // The register response is handed to MappingFunction kind 0, which turns its results
            // into ProjectIdsEntity records and writes them through be.repository.projectDao.
            registerCompletable = Cf.h_2(single, RxFunctionAdapter(0, MappingFunction(0, be)))
        } else {
            registerCompletable = xf.e_2.a
        }
        // The delete step comes first and the register step second in the list given to xf.b_2.
        return xf.b_2(listOf(deleteCompletable, registerCompletable))
    }

    fun `invoke-1`(conn: androidx.sqlite.SQLiteConnection): Any? {
        val sql = "SELECT * FROM preferences WHERE (`_id` == ?)"
        // target must be the preference id String; it is bound as the query's only parameter, at
        // index 1.
        conn.U0(sql).use { cursor ->
            val pid = target as String
            cursor.K(1, pid)
            val idCol = l2_2.l(cursor, "_id")
            val valueCol = l2_2.l(cursor, "value")
            // Only the first row is read. An empty result throws IllegalStateException instead of
            // returning null.
            if (cursor.Q0()) {
                val idVal = cursor.i0(idCol)
                // valueVal becomes null on one branch of the cursor.T check, while idVal has no
                // null branch.
                val valueVal: String? = if (cursor.T(valueCol)) {
                    null
                } else cursor.i0(valueCol)
                return Ld.z_2(idVal, valueVal)
            } else {
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.urbanairship.PreferenceData'.")
            }
        }
    }

    fun `invoke-2`(it: Any?): Any {
        val tvm = target as ViewModelDependencies
        val place = it as LocationPlace
        val typeId = place.typeId()
        // Looks up the option whose id matches the place's type id
        val option = SearchOptions.values().firstOrNull { it.id == typeId }
        // CITY and CITIES both map to PlaceType.CITY, and an unmatched or unlisted option also
        // defaults to CITY; a DISTRICT id, for example, returns PlaceType.DISTRICT.key.
        return when (option) {
            SearchOptions.CITY,
            SearchOptions.CITIES -> PlaceType.CITY
            SearchOptions.DISTRICT -> PlaceType.DISTRICT
            SearchOptions.DEPARTMENT -> PlaceType.DEPARTMENT
            else -> PlaceType.CITY
        }.key
    }

    fun `invoke-3`(it: Any?): Unit {
        val vm = target as ActivityPresenter
        // A null item is passed through as null.
        val item = it as ListingEnergyDiagnosisData?
        vm.energyDiagnosis.k(item)
    }

    fun `invoke-4`(it: Boolean): Unit {
        val vm = target as SearchResultsViewModel
        // The Boolean argument is ignored, so any value triggers a reload.
        vm.reload()
    }

    fun `invoke-5`(id: Int): Any? {
        val vm = target as WidgetHost
        val result = DisplayUtils.resolve(vm.context, id)
        return result
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 and the default branch reject null with a NullPointerException from !!. Kinds
            // 1, 4 and 5 cast p1 and throw if it has the wrong type.
            0 -> `invoke-0`(p1!!)
            1 -> `invoke-1`(p1 as androidx.sqlite.SQLiteConnection)
            2 -> `invoke-2`(p1)
            3 -> `invoke-3`(p1)
            4 -> `invoke-4`(p1 as Boolean)
            5 -> `invoke-5`(p1 as Int)
            else -> `invoke-p`(p1!!)
        }
    }

    private fun `invoke-p`(it: Any): Boolean {
        val vm = target as HomeViewModel
        val list = it as List<HomeItem>
        // An empty list returns false before any counting.
        if (list.isEmpty()) {
            return false
        }
        val containsProject = list.any { it is ProjectItemViewModel }
        val searchCount = list.count { it is SearchItemViewModel }
        // Returns true when any project item exists or there are at least two search items. For
        // example, [search, search] gives true, while [search] alone gives false.
        return containsProject || searchCount > 1
    }
}
