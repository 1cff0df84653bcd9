/*
 * A checkable transaction-type item holding the type's array of values. Its count is the first
 * value, and reset publishes the whole array in a TransactionTypesChanged message.
 */
package app.listing.ui

import app.actions.TransactionTypesChanged
import app.ioc.resolveMessenger
import app.filters.TransactionType
import hashing.BooleanHashing

class TransactionTypeRefineCriteria(
    transactionType: TransactionType = TransactionType.OLD,
): CheckableItem() {

    val transactionTypes: IntArray = transactionType.value
    /**
     * first() throws on an empty array, so each type needs at least one value.
     */
    val transactionTypeId: Int = transactionType.value.first()

    override fun getCount(): Int = transactionTypeId

    override fun reset() {
        resolveMessenger().publish(TransactionTypesChanged(transactionTypes))
    }

    override fun equals(other: Any?): Boolean {
        if (other is TransactionTypeRefineCriteria)
            // contentEquals compares the arrays element by element, whereas IntArray's own equals
            // only matches the same instance.
            return other.transactionTypeId == transactionTypeId &&
                    other.checked == checked &&
                    other.transactionTypes.contentEquals(transactionTypes)
        return false
    }

    override fun hashCode(): Int {
        var result = transactionTypeId
        result = BooleanHashing.combine(result*31, 31, checked)
        // contentHashCode hashes by elements, matching the contentEquals comparison in equals.
        return result + transactionTypes.contentHashCode()
    }
}
