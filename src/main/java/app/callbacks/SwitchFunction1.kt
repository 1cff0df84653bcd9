/*
 * Bundles many unrelated one-argument callbacks into one Function1, selected by kind, with target
 * holding the object each branch acts on. Every branch casts both p1 and target to the types it
 * needs, so pairing a kind with the wrong target or argument throws ClassCastException. The
 * branches cover layout placement, transaction naming, saving a listing after a snackbar is
 * dismissed, advancing download schedules, merging tag groups and building preference migrations.
 * Every kind above 9 falls through to signalling an observer.
 */
package app.callbacks

import android.content.Context
import androidx.compose.ui.layout.Placeable
import app.callbacks3.MultiCallbackAdapter
import app.callbacks4.ListingCallback
import app.callbacks4.ListingViewModel
import app.download.DownloadController
import app.download.DownloadStatus
import app.download.ScheduleInfo
import app.favorite.FavoriteDaoImpl
import app.filters.TagFilterState
import app.lorvalin.LorvaLinAndListingEntity
import app.lorvalin.LorvaLinEntity
import app.listing.store.ListingEntity
import app.listings.BoundItem
import app.listings.ViewBinder
import app.mappers.SingleFilter
import app.prefs.PreferencesConfig
import app.search.adapters.SortOptionViewHolder
import com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DismissEvent
import app.splash2.SplashViewModel
import app.tags.LocationTag
import app.tags.TagGroup
import app.tags.TagGroupResolver
import app.tags.TypeTag
import app.tags.YearTag
import app.tasks.ViewModelDependencies
import app.transactions.TransactionType
import app.views.ViewUtils
import androidx.collection.ArrayMap as RelationMap
import completables.CallbackCompletable
import completables.ObservingCompletable
import completables.SequentialCompletable
import completables.WrappedCompletable
import datastore.MigrationDefaults
import datastore.PreferencesMigration
import io.reactivex.internal.functions.Functions as Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import migration.MigrationKeys
import migration.MigrationStep
import migration.ShouldMigrateCheck

class SwitchFunction1(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_UNIT_OR_ANY")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Passes the target placeable and zero offsets to the placement scope.
            Placeable.PlacementScope.u(p1 as Placeable.PlacementScope, target as Placeable, 0, 0)
            Unit
        }
        1 -> {
            val num = p1 as Int
            val type = TransactionType.fromId(num)
            // An unknown id yields an empty string instead of failing; otherwise the name is
            // looked up for the type's first code.
            if (type == null) {
                ""
            } else {
                (target as ViewModelDependencies).repo.lookup(type.codes[0]).name
            }
        }
        2 -> {
            val map = p1 as RelationMap
            (target as FavoriteDaoImpl).fillListings(map)
            Unit
        }
        3 -> {
            val dismissEvent = p1 as DismissEvent
            val listingViewModel = target as ListingViewModel
            // Only dismiss events with an ordinal other than 0 save the listing, and only when
            // tracker is non-null.
            when (dismissEvent.ordinal) {
                0 -> listingViewModel.settings.state
                else -> {
                    listingViewModel.tracker?.let {
                        val listing = listingViewModel.listing

                        val listings = listOf(listing)
                        // A single timestamp is shared by both entities, so the listing row and
                        // its LorvaLin row carry the same time.
                        val timestamp = System.currentTimeMillis()

                        // Each listing becomes one pair of entities sharing its id; with the
                        // single listing here, data holds exactly one pair.
                        val data = listings.map {
                            val id = it.id
                            val entity1 = LorvaLinEntity(timestamp, id)
                            val entity2 = ListingEntity(id, it, timestamp)
                            LorvaLinAndListingEntity(entity1, entity2)
                        }

                        val listingDaos = it.daos
                        val mapped = data.map(LorvaLinAndListingEntity::listing)
                        val listingDaoImpl = listingDaos.listingDao
                        val insertedListings = listingDaoImpl.insert(mapped)

                        val mapped2 = data.map(LorvaLinAndListingEntity::lorvaLin)
                        val lorvaLinDaoImpl = listingDaos.lorvaLinDao
                        val insertedListingIds = lorvaLinDaoImpl.insert(mapped2)

                        // The two insert results are wrapped in order in a SequentialCompletable
                        // and chained with the IO scheduler, a MultiCallbackAdapter and the
                        // main-thread scheduler. A CallbackCompletable is then built from them
                        // with an empty action and a ListingCallback for this view model.
                        val completable = SequentialCompletable(insertedListings, insertedListingIds).h(io.reactivex.schedulers.Schedulers.c)
                        val peeked = completable.c(
                            MultiCallbackAdapter(
                                3,
                                SingleFilter(
                                    4
                                )
                            )
                        )
                        val observed = WrappedCompletable(peeked).e(MainScheduler.mainThread())
                        CallbackCompletable(
                            observed,
                            Callbacks.EMPTY,
                            ListingCallback(
                                listingViewModel
                            )
                        ).f()
                    }
                    Unit
                }
            }
            Unit
        }
        4 -> {
            p1 as kotlin.Boolean
            (target as SplashViewModel).refresh()
            Unit
        }
        5 -> {
            val list = p1 as List<BoundItem>
            // Each item's router is overwritten in place with the binder's router, and the same
            // list instance is returned.
            list.map {
                val viewBinder = target as ViewBinder
                val viewBinderCallback = viewBinder.router
                it.router = viewBinderCallback
            }
            list
        }
        6 -> {
            val scheduleInfo = p1 as ScheduleInfo
            (target as DownloadController).clock
            val time = System.currentTimeMillis()
            // Only schedules in PREPARED status change. Finished or expired ones are finished,
            // those without resume data are resumed, and the rest become PAUSED with task and
            // failure cleared. Example: a prepared, unexpired schedule that has resume data ends
            // up PAUSED at the current time.
            if (scheduleInfo.hasStatus(listOf(DownloadStatus.PREPARED))) {
                when {
                    scheduleInfo.isFinished() || scheduleInfo.isExpired(
                        time
                    ) -> scheduleInfo.finish(
                        time
                    )
                    scheduleInfo.request.resumeData == null -> {
                        scheduleInfo.resume(
                            time
                        )
                    }
                    else -> {
                        val status = DownloadStatus.PAUSED
                        scheduleInfo.setStatus(
                            status, time
                        )
                        scheduleInfo.task = null
                        scheduleInfo.failure = null
                    }
                }
            }
            scheduleInfo
        }
        7 -> {
            val string = p1 as String
            val viewHolder = target as SortOptionViewHolder
            // Only the "isChecked" property refreshes the view state; any other property name
            // leaves the view untouched.
            if (string == "isChecked") {
                val checked = viewHolder.viewModel.checked
                ViewUtils.setState(viewHolder.view, 1, checked)
            }
            Unit
        }
        8 -> {
            p1 as String
            val tagResolverList = (target as TagGroupResolver).groups()

            val locations = mutableListOf<LocationTag>()
            val types = mutableListOf<TypeTag>()
            val years = mutableListOf<YearTag>()

            // Null lists in a group are skipped; lists from all groups are appended in group order
            // and duplicates are kept.
            tagResolverList.forEach { currentGroup: TagGroup ->
                currentGroup.locations?.let { locations += it }
                currentGroup.types?.let { types += it }
                currentGroup.years?.let { yearList ->
                    years += yearList
                }
            }

            // Empty categories become null, so a category missing from every group is reported as
            // null rather than as an empty list.
            TagFilterState.Tags(
                locations.takeIf { it.isNotEmpty() },
                types.takeIf { it.isNotEmpty() },
                years.takeIf { it.isNotEmpty() }
            )
        }
        9 -> {
            val context = p1 as Context
            // Builds a single PreferencesMigration for the given context from the config's name,
            // returned as a one-element list.
            val task = (target as PreferencesConfig).name
            val converter = MigrationKeys.all
            val repository = ShouldMigrateCheck(converter, null)
            val notificationManager = MigrationStep(3, null)
            val taskResolver = MigrationDefaults.keys
            listOf(PreferencesMigration(context, task, taskResolver, repository, notificationManager))
        }
        else -> {
            // Reached for every kind not handled above, not only 10; the Boolean value plays no
            // part in the signal.
            p1 as kotlin.Boolean
            (target as ObservingCompletable.Observer).signal()
            Unit
        }
    }
}
