/*
 * Turns HomeData into the flat list of rows for the home screen: a project section, then a search
 * section, then an optional action row. A section appears only when its source list is non-empty,
 * and it starts with its own title row. Projects are converted through ProjectCardMapper, while
 * search rows are built here with the two formatters and all share the same onSearchDelete
 * callback. As a BiFunction it can combine a HomeData stream with a delete handler.
 */
package app.home.mapping

import actions.MoreAction
import app.home.data.HomeData
import app.search3.ListingSummaryFormatter
import app.search3.SearchCriteriaFormatter
import badges.SearchItemIcon
import features.home.viewmodels.ActionItem
import features.home.viewmodels.HomeItem
import features.home.viewmodels.HomeSearchItemViewModel as SearchItemViewModel
import features.home.viewmodels.HomeTitleItemViewModel as TitleItemViewModel
import app.home.models.HomeTitleType
import io.reactivex.functions.BiFunction

class HomeItemsMapper(
    private val titleFormatter: ListingSummaryFormatter,
    private val subtitleFormatter: SearchCriteriaFormatter,
    private val projectMapper: ProjectCardMapper,
    private val moreAction: MoreAction
) : BiFunction<HomeData, (String) -> Unit, List<HomeItem>> {

    override fun apply(
        homeData: HomeData,
        onSearchDelete: ((String) -> Unit)
    ): List<HomeItem> {
        val list = ArrayList<HomeItem>()
        val projects = homeData.projects
        val searches = homeData.searches
        val projectTitle = HomeTitleType.PROJECT
        val searchTitle = HomeTitleType.SEARCH
        if (projects.isNotEmpty()) {
            val titleItem = TitleItemViewModel(projectTitle)
            // Project rows keep the order of homeData.projects.
            val projectItems = projects.map { projectMapper.apply(it) }
            val projectSection = ArrayList<HomeItem>()
            projectSection.add(titleItem)
            projectSection.addAll(projectItems)
            list.addAll(projectSection)
        }

        if (searches.isNotEmpty()) {
            val titleItem = TitleItemViewModel(searchTitle)
            // For example, one search and no projects gives RIGHT_ARROW. A second search, or any
            // project at all, switches every search row to TRASH.
            val iconStyle = if (searches.size == 1 && projects.isEmpty()) SearchItemIcon.RIGHT_ARROW else SearchItemIcon.TRASH
            val searchItems = searches.map {
                val criteria = it.listingSearchCriteria
                SearchItemViewModel(
                    criteria,
                    iconStyle,
                    titleFormatter.describeListing(criteria),
                    subtitleFormatter.describeCriteria(criteria),
                    onSearchDelete
                )
            }
            val searchSection = ArrayList<HomeItem>()
            searchSection.add(titleItem)
            searchSection.addAll(searchItems)
            list.addAll(searchSection)
        }

        // The action item is added unless every project and search is a buy transaction
        val onlyBuyTransactions =
            projects.all { it.listingSearchCriteria.isRentTransaction().not() } and
                    searches.all { it.listingSearchCriteria.isRentTransaction().not() }
        // With no projects and no searches, both all() checks return true, so an empty home gets
        // no action item.
        if (onlyBuyTransactions.not()) {
            list += ActionItem(moreAction)
        }
        return list
    }
}
