/*
 * A checkable filter item for one FurnishingFilter state with value equality over index, checked
 * flag and furnished flag; reset posts FurnishingChanged carrying the furnished flag.
 */
package app.listing.ui

import app.actions.FurnishingChanged
import app.locator.eventBus
import app.filters.FurnishingFilter
import hashing.BooleanHashing

class FurnishingCriterion @JvmOverloads constructor(
    furnishingState: FurnishingFilter = FurnishingFilter.FURNISHED
) : CheckableItem() {
    val mFurnished: Boolean
    val mFurnishingIndex: Int

    init {
        // Only FURNISHED yields true; every other state gives false.
        this.mFurnished = furnishingState == FurnishingFilter.FURNISHED
        this.mFurnishingIndex = furnishingState.value
    }

    override fun getCount(): Int {
        return this.mFurnishingIndex
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FurnishingCriterion) {
            other.mFurnishingIndex == this.mFurnishingIndex && other.checked == this.checked && other.mFurnished == this.mFurnished
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal items hash alike.
        return BooleanHashing.combine(31 * this.mFurnishingIndex, 31, checked) + java.lang.Boolean.valueOf(this.mFurnished).hashCode()
    }

    override fun reset() {
        eventBus().post(FurnishingChanged(this.mFurnished))
    }
}
