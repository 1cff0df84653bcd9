/*
 * Holds the about-price card's observable state. setListing builds the line list and the rent flag
 * from a listing's about-price block, then publishes them as one ListingAboutPriceData.
 */
package pricecard

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.listing2.ListingAboutPriceData
import app.listing2.PriceDetailItem
import app.listing5.Listing
import navigation.ActivityHolder
import java.lang.ref.WeakReference

/**
 * The about-price card (AboutPriceCardBinding): the listing's price data, its sale or rent title,
 * whether the card is collapsed (the card shows) or open (the description shows), and the activity
 * that opens the about-price screen on a click.
 */
class ButtonCardModel(activityHolder: ActivityHolder) {
    @JvmField val rentToggle = ObservableBoolean(false)
    @JvmField val collapsedToggle = ObservableBoolean(true)
    @JvmField val listing = MutableLiveData<ListingAboutPriceData>()
    /**
     * The reference is weak, so the model does not keep the holder alive.
     */
    @JvmField val activityRef = WeakReference(activityHolder)

    /**
     * The listing's about-price block as the screen's lines: the advertisement first as an
     * explanation (no price), then each price detail as a table line followed by its own lines.
     */
    fun setListing(listing: Listing) {
        val block = listing.aboutPriceBlock.displayValue
        val items = ArrayList<PriceDetailItem?>()
        // An advertisement whose title and description are both blank adds no line.
        block.advertisement?.takeIf { it.title.isNotBlank() || it.description.isNotBlank() }
            ?.let { items.add(PriceDetailItem("", it.title, it.description)) }
        for (detail in block.priceDetails) {
            items.add(PriceDetailItem(detail.price, detail.title, ""))
            items.addAll(detail.items)
        }
        // The toggle is set before the data, so observers of listing find the rent flag already
        // current. An advertisement plus two details with 2 and 3 items gives 1 + 3 + 4 = 8 lines.
        rentToggle.set(listing.isRental())
        this.listing.value = ListingAboutPriceData(block.title, block.description, items, listing.isRental())
    }
}
