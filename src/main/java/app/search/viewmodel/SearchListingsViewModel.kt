/*
 * Holds the search listings screen's state: the selected listing, whether selection is enabled,
 * the project created banner, and a one-line criteria summary. onInitialize subscribes to three
 * bus messages that update selection and the banner, and onCleared removes them.
 * updateSearchSummary reads the repository's current criteria and builds the line through
 * appendFormattedCount. Each change that the UI observes is announced by passing the property's
 * name as a string to notifyPropertyChanged.
 */
package app.search.viewmodel

import android.view.View
import app.actions.OpenSearchListingDetailsMessage
import com.valrolio.android.R
import app.actions.SearchListingsClearSelectionMessage
import app.listing5.Listing
import app.search2.SearchResultsViewModel
import app.service.ServiceLocator
import com.jallalor.core.ioc.IoC
import com.valrolio.android.common.ProjectAddedMessage
import events.resolveMessageBus
import search.criteria.SearchCriteria
import java.text.NumberFormat
import java.util.Locale
import formatting.TextFormatter

open class SearchListingsViewModel : ServiceLocator() {

    var selectedItem: Listing = Listing()
    var isSelectionEnabled = true
    var isActive = true
    /**
     * Starts at DEFAULT_COUNT (0) until an OpenSearchListingDetailsMessage supplies a position.
     */
    var selectedIndex = DEFAULT_COUNT
    var filterState = SearchCriteria()
    var searchQuery: String = ""
    var shouldDisplayProjectCreatedView = false
    val repository: SearchResultsViewModel = IoC.resolve()

    /** The criteria in one line, above the results. */
    var searchSummary: String = ""

    /**
     * Summarises the current search's criteria: the places, then the rooms ([roomsLabel] after the
     * count) and the minimum area ([areaLabel] after it); the two-pane layout shows the same line.
     */
    fun updateSearchSummary(roomsLabel: String, areaLabel: String, isTwoPane: Boolean) {
        // Replaces filterState with the repository's criteria on each call, so the summary follows
        // the shared search context.
        filterState = repository.searchContext.currentCriteria
        val builder = StringBuilder()
        // Each location name is followed by ", "; a null location list adds nothing.
        filterState.locations?.forEach { builder.append(it.name).append(", ") }
        // Only the smallest room count is shown: rooms [3, 2] with label "rooms" yields "2 rooms,
        // "; null or empty rooms add nothing.
        appendFormattedCount(builder, "%s $roomsLabel", filterState.rooms?.minOrNull())
        // Trailing spaces and hyphens are trimmed from areaLabel, and no space separates the count
        // from it; a null areaMin adds nothing.
        appendFormattedCount(builder, "%s" + areaLabel.trimEnd(' ', '-'), filterState.areaMin)
        // Drops the last separator; with no criteria at all the summary becomes empty.
        searchSummary = builder.toString().removeSuffix(", ")
        notifyPropertyChanged("searchSummary")
    }

    /**
     * The search screen's buttons: modify opens the criteria, close dismisses the project created
     * banner.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.fragment_search_refine_modify_button -> resolveNavigator().openRefine(false)
            R.id.project_created_close_button -> {
                shouldDisplayProjectCreatedView = false
                notifyPropertyChanged("shouldDisplayProjectCreatedView")
            }
        }
    }

    override fun onInitialize() {
        // The message's content is ignored; selection is simply re-enabled.
        resolveMessageBus().subscribe(SearchListingsClearSelectionMessage::class, this) { message ->
            this.isSelectionEnabled = true
        }
        resolveMessageBus().subscribe(
            OpenSearchListingDetailsMessage::class,
            this
        ) { message ->
            this.isSelectionEnabled = message.selected
            // Only selectedItem is announced below; the enabled flag and index change without
            // notification.
            this.selectedIndex = message.position
            this.selectedItem = message.item
            this.notifyPropertyChanged("selectedItem")
        }
        resolveMessageBus().subscribe(ProjectAddedMessage::class, this) { message ->
            this.shouldDisplayProjectCreatedView = message.enabled
            this.notifyPropertyChanged("shouldDisplayProjectCreatedView")
        }
    }

    /**
     * Unregisters the same three message types registered in onInitialize so the bus holds no
     * handlers for a cleared model.
     */
    override fun onCleared() {
        resolveMessageBus().unsubscribe(SearchListingsClearSelectionMessage::class, this)
        resolveMessageBus().unsubscribe(OpenSearchListingDetailsMessage::class, this)
        resolveMessageBus().unsubscribe(ProjectAddedMessage::class, this)
        super.onCleared()
    }

    companion object {

        /**
         * Used as the initial selectedIndex.
         */
        const val DEFAULT_COUNT = 0

        /**
         * Returns false and leaves builder untouched when count is null; otherwise appends the
         * pattern with the count formatted for the French locale, then ", ", and returns true.
         */
        @JvmStatic
        fun appendFormattedCount(
            builder: StringBuilder,
            pattern: String,
            count: Int?
        ): Boolean {
            val countText = count?.let { currentCount ->
                NumberFormat.getNumberInstance(Locale.FRANCE).format(currentCount)
            }
            countText?.let { value ->
                builder.append(TextFormatter.replacePlaceholder(pattern, "%s", value))
                builder.append(", ")
                // This return exits appendFormattedCount itself, because let is inline, so the
                // false below is reached only for a null count.
                return true
            }
            return false
        }
    }


}
