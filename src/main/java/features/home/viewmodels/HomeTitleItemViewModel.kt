/*
 * Wraps a HomeTitleType as a TITLE home item; equality and hash use titleData and type, so two
 * wrappers of equal title data count as the same item.
 */
package features.home.viewmodels

import app.home.models.HomeTitleType

class HomeTitleItemViewModel(
    val titleData: HomeTitleType
) : HomeItem {

    override val type: HomeItem.ItemType = HomeItem.ItemType.TITLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeTitleItemViewModel
        if (titleData != other.titleData) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = titleData.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
