/*
 * Builds one project card from HomeProjectData. The title and subtitle come from the project's
 * criteria, and every listing is turned into a row by ListingItemMapper using that same criteria.
 */
package app.home.mapping

import app.home.data.HomeProjectData
import app.search3.ListingSummaryFormatter
import app.search3.SearchCriteriaFormatter
import features.home.viewmodels.ProjectItemViewModel
import state.ProjectState
import io.reactivex.functions.Function

class ProjectCardMapper(
    private val listingMapper: ListingItemMapper,
    private val titleFormatter: ListingSummaryFormatter,
    private val subtitleFormatter: SearchCriteriaFormatter
) : Function<HomeProjectData, ProjectItemViewModel> {

    override fun apply(homeProjectData: HomeProjectData): ProjectItemViewModel {
        // A LOADING project is both expanded and enabled. Otherwise it is enabled only while it
        // has no listings.
        val expanded = homeProjectData.dataState == ProjectState.LOADING
        val enabled = homeProjectData.listings.isEmpty() ||
                homeProjectData.dataState == ProjectState.LOADING
        val criteria = homeProjectData.listingSearchCriteria
        val title = titleFormatter.describeListing(criteria)
        val subtitle = subtitleFormatter.describeCriteria(criteria)
        val items = homeProjectData.listings.map {
            listingMapper.apply(it, criteria)
        }
        // The mapped rows are copied into a new ArrayList before being handed to the view model.
        return ProjectItemViewModel(
            expanded, enabled,
            criteria, ArrayList(items),
            title, subtitle
        )
    }
}
