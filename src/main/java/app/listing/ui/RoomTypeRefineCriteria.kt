/*
 * A checkable room-type item whose count is the room type's id. Its reset publishes a
 * RoomTypesChanged message with the type's label, and equality and hashing use the id, the label
 * and the checked state.
 */
package app.listing.ui

import app.actions.RoomTypesChanged
import app.ioc.resolveMessenger
import criteria.RoomType
import hashing.BooleanHashing

class RoomTypeRefineCriteria(
    roomType: RoomType = RoomType.ONE,
): CheckableItem() {

    val roomTypeLabel: Int = roomType.label
    val roomTypeId: Int = roomType.id

    override fun getCount(): Int = roomTypeId

    override fun reset() {
        resolveMessenger().publish(RoomTypesChanged(roomTypeLabel))
    }

    /**
     * Two items of the same room type are unequal while only one of them is checked.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RoomTypeRefineCriteria) {
            return other.roomTypeId == roomTypeId &&
                    other.isChecked() == isChecked() &&
                    other.roomTypeLabel == roomTypeLabel
        }
        return false
    }

    override fun hashCode(): Int {
        var result = roomTypeId
        result = BooleanHashing.combine(result*31, 31, isChecked())
        return result + roomTypeLabel.hashCode()
    }
}
