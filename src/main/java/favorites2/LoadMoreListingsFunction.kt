package favorites2

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites2.FavoritesListingFragment
import app.favorites2.FavoritesViewModel

/**
 * Bound call that appends the next page of sorted listings to the displayed items.
 */
internal class LoadMoreListingsFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {

        val receiver = this.receiver as FavoritesViewModel

        val displayItems = receiver.displayItems

        // Check that the number displayed items is lower than the current required visible items count
        if (displayItems.size >= receiver.visibleCount)
            // Nothing to load once the displayed count has reached visibleCount.
            return Unit

        // The number of items to show after this step
        val visibleItems = if (receiver.visibleCount - displayItems.size > 20)
            // The difference between the current visible count and the to be added visible items is higher than the limit, so we add just 20 more
            displayItems.size + 20
        else
            // The difference between the current visible count and the to be added visible items is lower than the limit, so we add all
            receiver.visibleCount

        // Sublist of the remaining items that need to be visible according to the item counts set before
        val content = receiver.sortedListings.subList(
            displayItems.size,
            minOf(visibleItems, receiver.sortedListings.size)
        )

        displayItems.addAll(content.map {
            FavoritesListingFragment(
                it,
                2
            )
        })

        receiver.refreshItems()

        // Only the newly appended listings' ids are passed on.
        receiver.updateListings(content.map { it.id })
        return Unit
    }
}
