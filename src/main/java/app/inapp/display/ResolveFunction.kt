/*
 * Runs one of several unrelated callbacks, chosen by the id fixed at construction, as its sibling
 * classes do. Branches record a cancelled resolution, stop one work spec row through SQL, reload
 * favorites, build page links, and save a list of stories as a database insert stream with error
 * recovery. Ids other than 0 to 3 take the story-saving branch, which returns either the fused
 * guarded source or a StreamAdapter around it.
 */
package app.inapp.display

import android.content.Context
import app.data.ErrorFilter
import app.data.ErrorLogger
import app.database.DatabaseProvider
import app.db.Connection
import app.events.ResolutionEvent
import app.favorites.FavoritesViewModel
import app.rx.Workers
import app.rx.adapters.GuardedSource
import app.rx.adapters.StreamAdapter
import app.rx.fusion.FusedSource
import app.sql.SqlUtils
import app.storage.StoryRecord
import app.stories.StoriesFacade
import app.stories.Story
import app.web.PageLinks
import com.jallalor.core.ioc.IoC
import kotlin.time.Duration

internal class ResolveFunction(
        private val id: Int,
        private val target: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(id){
            0->{
                val event = p1 as Duration
                val listener = (target as DisplayListener).analytics
                val constraintEvent = ResolutionEvent(
                    ResolutionEvent.Resolution(
                        ResolutionEvent.Resolution.Kind.Cancelled,
                        event
                    )
                )
                listener.recordEvent(constraintEvent, null)
                MessageBus.FINISHED
            }
            1->{
                // Here target is the work spec id and the argument is an open connection; the
                // branch returns the changed-row count from SqlUtils.
                val workSpecId = target as String
                val db = p1 as Connection
                val sql =
                    "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?"
                val statement = db.prepare(sql)
                // The statement is closed in finally so it is released even if binding or stepping
                // throws.
                try {
                    // Parameter indexes start at 1, matching the single placeholder.
                    statement.bindText(1, workSpecId)
                    statement.step()
                    SqlUtils.changedRows(db)
                } finally {
                    statement.close()
                }
            }
            2->{
                (target as FavoritesViewModel).reload(true)
                Unit
            }
            3->{
                val resultPageId = p1 as Int

                val target = target as Context
                PageLinks.create(target, resultPageId)
            }
            else -> {
                val messageInfoList = p1 as List<*>
                IoC.resolve<StoriesFacade>()
                val database = DatabaseProvider.get()
                // Every element must be a Story or the cast throws; each record holds the story's
                // id, the story itself and its category, and an empty list produces an empty
                // insert.
                val stories = messageInfoList.map {
                    val story = it as Story
                    StoryRecord(story.id, story, story.category)
                }
                val saved = database.stories().dao().insertAll(stories)
                        .runOn(Workers.io)
                val guarded = GuardedSource(
                        saved.recover(
                                ErrorFilter(0, ErrorLogger(0))
                        )
                )
                // A guarded source that is also a FusedSource is fused and returned directly; any
                // other is wrapped in a StreamAdapter.
                if ((guarded as Any) is FusedSource) {
                    (guarded as FusedSource).fuse()
                } else {
                    StreamAdapter(guarded)
                }
            }
        }
    }
}
