/*
 * Holds an untyped owner and item whose meaning depends on the method called. perform treats them
 * as a TaskRunner and the ActionItem to run; observeTables treats them as an
 * ApplicationDatabase_Impl and an array of table names. The constructor arguments must match the
 * method used, or the casts throw ClassCastException.
 */
package app.widget

import actions.ActionItem
import android.view.View
import app.db.InvalidationEvent
import app.db.TrackerRunnable
import app.review.TaskRunner
import channels.ChannelUtils
import com.valrolio.android.database.ApplicationDatabase_Impl
import flow.TableFlow
import handlers.RunnableHandler
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import tasks.BackgroundTasks

class ItemClickListener(val owner: Any, val item: Any) : ViewCommand {
	override fun perform(view: View): Boolean {
		val model = owner as TaskRunner
		val selectedItem = item as ActionItem
		model.invoke(selectedItem)
		return true
	}


	fun observeTables(observer: TableFlow.Emitter) {
		val tableObserver = androidx.room.g_2(item as Array<String>, observer)
		val channel = observer.channel
		if (!channel.isClosed()) {
			val db = owner as ApplicationDatabase_Impl
			val tracker = db.k()
			if (tracker.a(tableObserver)) {
				BackgroundTasks.run(
					androidx.room.d_2(tracker, null)
				)
			}
			ChannelUtils.invokeOnClose(channel, RunnableHandler(TrackerRunnable(db, tableObserver)))
		}
		// Checked again so the initial InvalidationEvent is emitted only while the channel is
		// still open after registration.
		if (!channel.isClosed()) {
			observer.emit(InvalidationEvent)
		}
	}
}
