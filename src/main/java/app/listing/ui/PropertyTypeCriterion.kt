/*
 * A checkable filter item for one PropertyType, copying its index, range bounds and type codes;
 * equality and hashing cover all of them plus the checked flag, and reset posts
 * PropertyTypesChanged with the type codes.
 */
package app.listing.ui

import app.actions.PropertyTypesChanged
import app.locator.eventBus
import criteria.PropertyType
import hashing.BooleanHashing
import java.util.Arrays

class PropertyTypeCriterion @JvmOverloads constructor(
    propertyType: PropertyType = PropertyType.HOUSE
) : CheckableItem() {
    val rangeStart: Int
    val rangeEnd: Int
    val propertyTypes: IntArray
    val propertyIndex: Int

    init {
        this.rangeStart = propertyType.rangeStart
        this.rangeEnd = propertyType.rangeEnd
        this.propertyTypes = propertyType.types
        this.propertyIndex = propertyType.index
    }

    override fun getCount(): Int {
        return this.propertyIndex
    }

    override fun equals(other: Any?): Boolean {
        return if (other is PropertyTypeCriterion) {
            // Arrays.equals compares the type arrays by content, since IntArray equality in Kotlin
            // is by reference.
            other.propertyIndex == this.propertyIndex && other.isChecked == this.isChecked
                    && other.rangeStart == this.rangeStart && other.rangeEnd == this.rangeEnd && Arrays.equals(other.propertyTypes, this.propertyTypes)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // contentHashCode matches the content comparison in equals, so equal items hash alike.
        return (31 * (BooleanHashing.combine(31 * this.propertyIndex, 31, isChecked) + this.rangeStart) +
                this.rangeEnd) * 31 + this.propertyTypes.contentHashCode()
    }

    override fun reset() {
        eventBus().post(PropertyTypesChanged(this.propertyTypes))
    }
}
