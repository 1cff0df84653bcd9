/*
 * A checkable filter item for one RoomType, compared by index, checked flag and code, hashed from
 * the same fields, and reset by posting RoomTypeChanged with the code.
 */
package app.listing.ui

import app.actions.RoomTypeChanged
import app.locator.eventBus
import criteria.RoomType
import hashing.BooleanHashing

class RoomTypeCriterion @JvmOverloads constructor(
    roomType: RoomType = RoomType.ONE
) : CheckableItem() {
    val mRoomTypeCode: Int
    val mRoomTypeIndex: Int

    init {
        // The code is kept apart from the index because reset posts the code while getCount
        // reports the index.
        this.mRoomTypeCode = roomType.code
        this.mRoomTypeIndex = roomType.index
    }

    override fun getCount(): Int {
        return this.mRoomTypeIndex
    }

    override fun equals(other: Any?): Boolean {
        return if (other is RoomTypeCriterion) {
            other.mRoomTypeIndex == this.mRoomTypeIndex && other.isChecked == this.isChecked && other.mRoomTypeCode == this.mRoomTypeCode
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Int.hashCode() returns the value itself, so the code is added as is.
        return BooleanHashing.combine(31 * this.mRoomTypeIndex, 31, isChecked) + this.mRoomTypeCode.hashCode()
    }

    override fun reset() {
        eventBus().post(RoomTypeChanged(this.mRoomTypeCode))
    }
}
