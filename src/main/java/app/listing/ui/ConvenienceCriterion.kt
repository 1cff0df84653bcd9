/*
 * A checkable filter item for one ConvenienceType that copies the type's index and max count at
 * construction and, on reset, posts ConvenienceChanged with the type's code to the event bus.
 */
package app.listing.ui

import app.actions.ConvenienceChanged
import app.locator.eventBus
import app.listing.model.ConvenienceType

class ConvenienceCriterion(convenienceType: ConvenienceType) : CheckableItem() {
    val mConvenience: ConvenienceType
    val mConvenienceIndex: Int
    val mMaxCount: Int?

    init {
        this.mConvenience = convenienceType
        this.mConvenienceIndex = convenienceType.index
        this.mMaxCount = convenienceType.maxCount
    }

    override fun getMaxCount(): Int? {
        return this.mMaxCount
    }

    /**
     * Reports the type's index as the count.
     */
    override fun getCount(): Int {
        return this.mConvenienceIndex
    }

    override fun reset() {
        eventBus().post(ConvenienceChanged(this.mConvenience.code))
    }
}
