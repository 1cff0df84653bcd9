/*
 * Dispatches small callbacks on kind, each casting the fixed receiver and the argument to its own
 * types. Kinds 0 to 6 are matched explicitly, and every other kind runs the regex group lookup.
 * The return type varies by branch: Unit for side-effect branches, the argument itself for kind 1,
 * the convert result for kind 5, a Boolean for kind 6 and a nullable MatchGroup otherwise.
 */
package app.lambdas

import androidx.compose.ui.layout.u_2
import app.developer.settings.SettingsViewModel
import app.favorites2.FavoritesViewModel
import app.listing.store.ProjectEntity
import app.project2.ProjectSelectionViewModel
import app.project2.ProjectViewModel
import app.schedule.ScheduleInfo
import app.state.LoadStatus
import app.conversion.ConversionRepository
import app.filter.ListingFilterSource
import app.regex.RegexMatch
import kotlin.text.MatchGroup
import app.range.RangeUtils
import android.view.View

class ResultLambda(val kind: Int, val receiver: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                u_2.a_2.s(p1 as u_2.a_2, receiver as u_2, 0, 0)
                Unit
            }
            1 -> {
                val scheduleInfo = p1 as ScheduleInfo
                scheduleInfo.value = (receiver as ListingFilterSource).currentFilter()
                // The same ScheduleInfo is returned after its value is overwritten, so callers
                // receive the updated object.
                p1
            }
            2 -> {
                val settings = p1 as List<*>
                (receiver as SettingsViewModel).items.set(settings)
                Unit
            }
            3 -> {
                val listings = p1 as List<*>
                val viewModel = receiver as FavoritesViewModel
                viewModel.onListingsReceived(listings)
                viewModel.sendSelectionMessage()
                Unit
            }
            4 -> {
                val projects = p1 as List<*>?
                val viewModel = receiver as ProjectSelectionViewModel
                // The list is cleared first so it is replaced rather than appended to. The !!
                // makes a null argument throw despite the nullable cast, and deleted projects are
                // dropped before being wrapped.
                viewModel.events.clear()
                viewModel.events.addAll(projects!!.filter {
                    (it as ProjectEntity).deleted.not()
                }.map {
                    ProjectViewModel(it as ProjectEntity)
                })
                viewModel.loadState = LoadStatus.RESULT
                // Notifying projectsDisplayState lets bound views pick up the new loadState and
                // list.
                viewModel.notifyPropertyChanged("projectsDisplayState")
                Unit
            }
            5 -> {
                val locationFilterHandler = receiver as ConversionRepository
                locationFilterHandler.convert()
            }
            6 -> {
                val view = p1 as View
                (receiver as Function1<View, Any?>).invoke(view) as Boolean
            }
            else -> {
                val groupIndex = p1 as Int
                val matchResult = (receiver as RegexMatch.Groups).getOuter()
                val matcher = matchResult.getMatcher()
                val matchRange = RangeUtils.until(matcher.start(groupIndex), matcher.end(groupIndex))
                // A range starting below zero, for example start -1 and end -1, yields null
                // instead of a MatchGroup.
                if (matchRange.getFirst() >= 0) {
                    MatchGroup(matchResult.getMatcher().group(groupIndex), matchRange)
                } else {
                    null
                }
            }
        }
    }
}
