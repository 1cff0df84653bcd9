/*
 * A checkable sort option whose key and order come from a SortType, with changes to its checked
 * state announced through BaseViewModel.
 */
package app.service

import app.sort.SortType
import app.state.BaseViewModel

open class SortOptionItem(sortType: SortType) : BaseViewModel() {
    @JvmField
    var isChecked: Boolean = sortType.isChecked()

    val sortKey: Int = sortType.sortKey

    val sortOrder: Int = sortType.sortOrder

    /**
     * Assigns and announces even when the value is unchanged.
     */
    fun setChecked(value: Boolean) {
        isChecked = value
        notifyPropertyChanged("isChecked")
    }

    /**
     * Equality and hash include isChecked, so setChecked changes both.
     */
    final override fun equals(other: Any?): Boolean {
        if (other !is SortOptionItem) {
            return false
        }
        return other.sortKey == sortKey && other.isChecked == isChecked && other.sortOrder == sortOrder
    }

    final override fun hashCode(): Int {
        var result = isChecked.hashCode()
        result = 31 * result + sortKey
        result = 31 * result + sortOrder
        return result
    }

    open fun onReset() {

    }
}
