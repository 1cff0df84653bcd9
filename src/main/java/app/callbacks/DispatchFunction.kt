/*
 * Bundles several small callbacks into one function object: type picks the branch, and receiver
 * and the invoke argument are cast to what that branch needs, so a mismatched pair throws
 * ClassCastException. Branches that only have side effects return Unit, and every type outside 0–8
 * falls to the DataStore corruption branch.
 */
package app.callbacks

import android.util.Log
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.sqlite.SQLiteConnection
import card.ButtonCardModel
import contact.ContactResult
import detail.ContactResultAction
import detail.ListingDetailFragment
import dispatch.UiDispatcher
import app.layout2.DisplayUtils
import favorites.FavoritesBinding
import search.history.SearchHistoryStore
import java.util.ArrayList
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.listing.detail.ListingDetailViewModel
import me.ScheduleInfo
import app.listing2.AboutPriceBlock
import price.BottomSheetItem
import sheet.HeaderItem
import sheet.SectionItem
import storage.DataStoreConfig
import v4.PriceLine
import v4.PriceNote
import v4.PriceSectionContent

class DispatchFunction(val type: Int, val receiver: Any?): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when(type) {
        0 -> {
            // placeRelative mirrors the x offset in right-to-left layouts, so origin here means
            // the start corner.
            with(p1 as PlacementScope) { (receiver as Placeable).placeRelative(0, 0) }
            Unit
        }
        1 -> {
            (p1 as ClassSerialDescriptorBuilder).annotations = emptyList()
            Unit
        }
        2 -> {
            val id = receiver as String
            val connection = p1 as SQLiteConnection
            // The id goes into the single placeholder as text; finally closes the statement even
            // if bind or step throws.
            val statement = connection.prepare("DELETE FROM preferences WHERE (`_id` == ?)")
            try {
                statement.bindText(1, id)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
		3 -> { p1 as Int; (receiver as ListingDetailViewModel).labelProvider.labelAt(p1) }
        4 -> {
            val price = p1 as AboutPriceBlock
            val model = receiver as ButtonCardModel
            val featuredAds = model.featuredAds
            val isSearch = model.config.isSearch
            val search = price.getAdvertisement().getCurrency()
            val header = price.getAdvertisement().getDescription()
            val advertisement = price.getAdvertisement()
            val sections = ArrayList<Any>()
            // Each price detail becomes a SectionItem of PriceLine rows. A row is followed by a
            // PriceNote only when its tooltip has non-whitespace text, so a tooltip of two spaces
            // adds nothing.
            for (section in advertisement.getPriceDetails()) {
                val headerTitle = section.getTitle()
                val headerPrice = section.getPrice()
                val items = ArrayList<Any>()
                for (rowItem in section.getItems()) {
                    val value = rowItem.getPrice()
                    val otherValue = rowItem.getTitle()
                    items.add(PriceLine(value, otherValue))
                    val notes = rowItem.getTooltip()
                    if (notes != null && notes.isNotEmpty() && !notes.isBlank()) {
                        items.add(PriceNote(rowItem.getTooltip()))
                    }
                }
                sections.add(SectionItem(PriceSectionContent(headerTitle, headerPrice, items)))
            }
            advertisement.getAdvertisement()?.let {
                val title = it.getTitle()
                val description = it.getDescription()
                // This is added after the loop at index 0 so the header comes first: two sections
                // give header, section, section.
                sections.add(0, HeaderItem(title, description))
            }
            BottomSheetItem(search, header, sections, isSearch)
        }
        5 -> {
			val result = p1 as ContactResult
			val fragment = receiver as ListingDetailFragment
			val action = ContactResultAction(fragment, result)
			// The flag is reset here right after posting, not inside the posted action.
			UiDispatcher.getInstance().post(action)
			fragment.isContactSubmitting = false
			Unit
        }
        6 -> DisplayUtils.dpToPx((receiver as FavoritesBinding).getContext(), p1 as Int?)
        7 -> { p1 as ScheduleInfo
            // Stamps wall-clock milliseconds on the same instance and returns it.
            p1.setTimestamp(System.currentTimeMillis())
            p1
        }
        // Deletes from the app's private files. The boolean result is ignored, so a missing file
        // is not an error.
        8 -> {
            (receiver as SearchHistoryStore).context.deleteFile("li.searches.history.json")
            Unit
        }
        else -> {
            // Logs the corruption with the process id and returns empty preferences in place of
            // the unreadable data.
            Log.w(DataStoreConfig::class.simpleName, "CorruptionException in ${(receiver as DataStoreConfig).name} " + 
                    "DataStore running in process ${android.os.Process.myPid()}", p1 as CorruptionException)
            emptyPreferences()
        }
    }
}
