package features.home.viewmodels

import app.home.models.HomeTitleType

/**
 * The title row above the projects or the recent searches.
 */
data class TitleItemViewModel(val titleType: HomeTitleType) : HomeItem {
    override val type: HomeItem.ItemType = HomeItem.ItemType.TITLE
}
