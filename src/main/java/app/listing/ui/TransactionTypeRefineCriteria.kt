package app.listing.ui

import app.actions.TransactionTypesChanged
import app.ioc.resolveMessenger
import app.refine.TransactionType
import app.util.BooleanHashing

class TransactionTypeRefineCriteria(
    transactionType: TransactionType = TransactionType.OLD,
): CheckableItem() {

    val transactionTypes: IntArray = transactionType.types
    val transactionTypeId: Int = transactionType.id

    /**
     * count returns the transaction type id, not a number of results.
     */
    override val count: Int
        get() = transactionTypeId

    override fun reset() {
        resolveMessenger().publish(TransactionTypesChanged(transactionTypes))
    }

    override fun equals(other: Any?): Boolean {
        if (other is TransactionTypeRefineCriteria)
            // The arrays are compared by content; == on IntArray would compare references.
            return other.transactionTypeId == transactionTypeId &&
                    other.isChecked() == isChecked() &&
                    other.transactionTypes.contentEquals(transactionTypes)
        return false
    }

    /**
     * contentHashCode keeps the hash consistent with the contentEquals check in equals.
     */
    override fun hashCode(): Int {
        var result = transactionTypeId
        result = BooleanHashing.combine(result*31, 31, isChecked())
        return result + transactionTypes.contentHashCode()
    }
}
