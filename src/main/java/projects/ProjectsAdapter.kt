/*
 * Binds each project in the selection model's events list to a row. The title is built from the
 * transaction type, the locations and an optional enlargement distance, and the features line
 * comes from the remaining search criteria. Tapping a row selects its project, and tapping the
 * action image deletes it, both through the bound model. The item count and every bind read the
 * events list live, so the fragment's notify calls must follow each change to that list.
 */
package projects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrolio.android.R
import app.service.ResourceFormatter
import app.service.ServiceLocator
import app.project2.ProjectSelectionViewModel
import app.listing.model.DistanceOption as EnlargementDistance
import app.filters.TransactionType

/**
 * Adapter notified by [ProjectsFragment.onProjectsCollectionChanged].
 */
class ProjectsAdapter(private val viewModel: ProjectSelectionViewModel) : RecyclerView.Adapter<ProjectViewHolder>() {

    override fun getItemCount(): Int =
        viewModel.events.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder =
        ProjectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_project, parent, false))

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        // A position past the end of the list leaves the row untouched rather than throwing.
        viewModel.events.items.getOrNull(position)?.let {
            holder.viewModel = it
            // The listener reads holder.viewModel at click time, so a recycled row acts on
            // whichever project it was last bound to.
            holder.itemView.setOnClickListener {
                holder.viewModel.select()
            }

            val listingSearchCriteria = holder.viewModel.listingSearchCriteria
            // Only an exact RENT id array reads as rent; null, mixed or other ids fall back to the
            // buy label.
            val transactionTitle = if (listingSearchCriteria.transactionTypesIds?.contentEquals(TransactionType.RENT.value) == true) {
                ServiceLocator.resolveResourceStrings().getString(R.string.project2_dashboard_rent)
            } else {
                ServiceLocator.resolveResourceStrings().getString(R.string.project2_dashboard_buy)
            }
            val locationsTitle = listingSearchCriteria.locations?.joinToString { it.name } ?: ""
            // A zero distance yields null, so no suffix is added. The two-and-a-half case prints
            // the raw value to keep its fraction, and other values are truncated by toInt; for
            // example, 10.0 becomes 10 followed by the km label.
            val enlargementTitle = listingSearchCriteria.enlargementDistance
                    ?.let { enlargementDistance ->
                        if (enlargementDistance == EnlargementDistance.ZERO.value) {
                            null
                        } else if (enlargementDistance == EnlargementDistance.TWO_AND_HALF_KILOMETERS.value) {
                            val km = ServiceLocator.resolveResourceStrings().getString(R.string.content_description_km)
                            "$enlargementDistance $km"
                        } else {
                            val km = ServiceLocator.resolveResourceStrings().getString(R.string.content_description_km)
                            "${enlargementDistance.toInt()} $km"
                        }
                    }
            val projectItemText = if (enlargementTitle == null) {
                "$transactionTitle, $locationsTitle"
            } else {
                "$transactionTitle, $locationsTitle + $enlargementTitle"
            }
            holder.titleView.text = projectItemText

            with(holder.viewModel.listingSearchCriteria) {
                // Keyword-only means property types are set and every other numeric filter is
                // null; this switches the count passed to joinLabels between -1 and 1.
                val isKeywordOnly = propertyTypesIds != null && propertyTypesIds!!.isNotEmpty() && priceMax == null && areaMin == null && rooms == null && bedrooms == null
                val countPluralInt = if (isKeywordOnly) -1 else 1
                val features = listOfNotNull(
                        ResourceFormatter.joinLabels(propertyTypesIds, countPluralInt),
                        ResourceFormatter.formatCount(R.string.listing_criteria_budget, priceMax),
                        ResourceFormatter.formatCount(R.string.listing_criteria_area, areaMin),
                        ResourceFormatter.formatPluralCount(rooms),
                        ResourceFormatter.formatQuantity(bedrooms)
                ).filterNot { it.isBlank() }.joinToString()
                holder.featuresView.text = features
            }


            holder.actionImage.setOnClickListener {
                holder.viewModel.delete()
            }
        }
    }
}
