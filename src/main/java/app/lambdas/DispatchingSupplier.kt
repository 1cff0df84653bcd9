/*
 * Implements a zero-argument function whose work is chosen by kind, casting target to whatever
 * type that branch needs, so a wrong pairing fails only when invoked. The branches clear a node's
 * cached text layout and invalidate it, build DAOs over given database instances, format log
 * messages, run a work-manager transaction and then schedule work, remove a click listener, load a
 * value, show a two-action dialog, or return a conversion repository from the app component.
 */
package app.lambdas

import app.state.ComposeUtils
import app.state.StateNotifier
import app.work.model.WorkStoreDao
import app.analytics.TrackedEvent
import app.work.WorkManagerCore
import app.work.DispatchRunnable
import app.work.WorkSchedulers
import app.work.utils.WorkTask
import app.holders.ValueProvider
import app.schedules.ScheduleInfo
import app.search.adapters.ListingViewHolder
import app.service.ServiceLocator
import app.dialogs.DialogPresenter
import app.actions.HandlerAction
import app.mappers.DispatchAction
import app.automation.DefaultScheduleDao_Impl
import app.di8.AppComponent
import app.conversion.ConversionRepository
import com.valrolio.android.ValroLioApp
import com.urbanairship.automation.storage.AutomationDatabase_Impl
import androidx.work.impl.WorkDatabase_Impl
import android.view.View

class DispatchingSupplier(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val obj = target as androidx.compose.foundation.text.modifiers.b_2
            // Clearing B makes the next text change in DispatchingLambda kind 0 take its
            // create-new path; the node is then invalidated and the branch returns true.
            obj.B = null
            ComposeUtils.requireNode(obj).invalidateSemantics()
            ComposeUtils.requireNode(obj).invalidateLayout()
            StateNotifier.invalidateDraw(obj)
            true
        }
        1 -> WorkStoreDao(target as WorkDatabase_Impl)
        2 -> "Adding event: " + (target as TrackedEvent).summary()
        3 -> {
            val obj = target as WorkManagerCore
            val writeDb = obj.workDatabase
            val wrapped = WorkTask(0, writeDb, obj)
            // The wrapped task runs inside a transaction on the work database, and scheduling
            // happens only after runInTransaction returns.
            writeDb.runInTransaction(DispatchRunnable(4, wrapped))
            WorkSchedulers.schedule(obj.configuration, obj.workDatabase, obj.schedulers)
            Unit
        }
        4 -> {
            (target as View).setOnClickListener(null)
            Unit
        }
        5 -> (target as ValueProvider).source.load()
        6 -> "Checking if schedule is ready " + (target as ScheduleInfo)
        7 -> {
            val listing = (target as ListingViewHolder).dialogHandler
            val presenter = ServiceLocator.dialogPresenter()
            val title = ServiceLocator.strings().getString(2132018108)
            // One dialog action is bound to the holder's dialog handler and the other to
            // DispatchAction(2).
            DialogPresenter.Defaults.show(
                presenter, ServiceLocator.strings().getString(2132018105), title, 2132018107,
                HandlerAction(4, listing),
                2132018106,
                DispatchAction(2),
                64,
            )
            Unit
        }
        8 -> {
            val obj = target as AutomationDatabase_Impl
            DefaultScheduleDao_Impl(obj)
        }
        else -> {
            ((target as ValroLioApp).component() as AppComponent).trackingProvider.get() as ConversionRepository
        }
    }
}
