/*
 * Turns each pair of a listing and a Long timestamp into a ViewBinder for a listing row, acting as
 * an RxJava Function so it can serve as a map step. For every listing it picks one highlight tag,
 * works out partner offer data, and keeps the photos whose URLs are valid. It formats the
 * locality, area, rooms, update date and price through the injected formatters. The pair's Long is
 * used only to decide the update tag. Output order and size match the input list.
 */
package app.listing4

import android.webkit.URLUtil
import app.actions.ResourceStrings
import app.listing.media.ListingMedia
import app.listing.media.ListingMediasData
import app.listing.partner.ListingPartnerData
import app.listing.partner.PartnerType
import app.listing5.Listing
import app.listings.ViewBinder
import app.actions.ListingActions
import app.conversion.ConversionRepository
import features.listing.highlight.ItemStatusType
import features.listing.highlight.ListingHighlightTagData
import preferences.PreferenceStore as ListingStore
import lorvalin.LorvaLinItemData
import kotlin.NoWhenBranchMatchedException
import la.AreaFormatter
import ma.DateFormatter
import na.AddressFormatter
import oa.UnusedFormatter
import ra.LabelProvider
import io.reactivex.functions.Function
import ua.CountFormatter
import va.TextResources
import app.filters.TransactionType
import com.valrolio.android.R

class ListingItemMapper(
  private val session: ConversionRepository,
  private val labelProvider: LabelProvider,
  formatterFactory: UnusedFormatter,
  private val formatter: ListingActions,
  private val textResources: TextResources,
  private val dateFormatter: DateFormatter,
  private val addressFormatter: AddressFormatter,
  private val areaFormatter: AreaFormatter,
  private val countFormatter: CountFormatter,
  private val resources: ResourceStrings,
  private val listingStore: ListingStore,
) : Function<List<Pair<Listing, Long>>, List<ViewBinder>> {

  override fun apply(listings: List<Pair<Listing, Long>>): List<ViewBinder> {
    return listings.map { (listing, timestamp) ->
      // zero and 1608015898 both mean that no update date is known
      val updateDisponible = listing.updateDate != 0L && listing.updateDate != 1608015898L
      // The first matching branch wins, so promotion types 1, 2 and 6 outrank the program tag, and
      // the program tag outranks the update tag. The update tag needs a nonzero timestamp that is
      // older than updateDate: timestamp 100 with updateDate 200 gives UPDATE, while timestamp 0
      // never does. With no match the tag is NONE with an empty label.
      val highlight: ListingHighlightTagData = when {
        listing.promotionType == 1 -> ListingHighlightTagData(
          label = textResources.strings.getString(R.string.highlight_tag_orpi),
          type = ItemStatusType.ORPI
        )
        listing.promotionType == 2 -> ListingHighlightTagData(
          label = textResources.strings.getString(R.string.highlight_p_local_orpi),
          type = ItemStatusType.P_LOCAL
        )
        listing.promotionType == 6 -> ListingHighlightTagData(
          label = textResources.strings.getString(R.string.highlight_tag_suggestion),
          type = ItemStatusType.SUGGESTION
        )
        listing.transactionTypeId in TransactionType.PROGRAM.value -> ListingHighlightTagData(
          label = textResources.strings.getString(R.string.program_tag),
          type = ItemStatusType.PROGRAM
        )
        timestamp != 0L && timestamp < listing.updateDate -> ListingHighlightTagData(
          label = textResources.strings.getString(R.string.update_tag),
          type = ItemStatusType.UPDATE
        )
        else -> ListingHighlightTagData(label = "", type = ItemStatusType.NONE)
      }

      val isMoving = listing.movingOffer
      // A moving offer is enough on its own, but a bank offer also needs a nonzero price. For
      // example, bankOffer 3 with price 0 gives partnerAvailable false and PartnerType.NONE. When
      // both offers exist, moving wins.
      val partnerAvailable = isMoving || (listing.bankOffer != 0 && listing.price != 0)
      val partnerType = when {
        partnerAvailable && isMoving -> PartnerType.MOVING
        partnerAvailable && !isMoving -> PartnerType.BANK
        else -> PartnerType.NONE
      }
      // The label is chosen by the enum's declaration position rather than by constant, so
      // reordering PartnerType changes which string, if any, is shown. Any position beyond 2
      // throws.
      val partnerLabel: String? = when (partnerType.ordinal) {
        0 -> null
        1 -> labelProvider.strings.getString(R.string.listing_partner_moving)
        2 -> labelProvider.strings.getString(R.string.listing_partner_bank)
        else -> throw NoWhenBranchMatchedException()
      }
      val partnerData = ListingPartnerData(partnerType, partnerAvailable, partnerLabel)

      // only pictures with a valid URL become medias, keeping their original position
      val listingId = listing.id
      val medias = ArrayList<ListingMedia>()
      // For photos [invalid, valid] the only media gets index 1, so media indexes can have gaps.
      listing.photos.forEachIndexed { index, url ->
        if (URLUtil.isValidUrl(url)) {
          medias.add(ListingMedia(listingId, url, index))
        }
      }
      val listingMediaData = ListingMediasData(
        medias.toList(),
        listing.videoUrl.isNotEmpty(),
        listingId
      )

      // Rooms text is formatted even for zero rooms, while hasRooms is true only for a positive
      // count. The update date string stays empty unless updateDisponible holds, and hasUpdateDate
      // carries the same flag.
      ViewBinder(session, listingStore, resources, LorvaLinItemData(
        id = listing.id,
        realtyType = listing.propertyType,
        locality = addressFormatter.format(
          listing.normalizedCity,
          listing.zipCode,
          listing.district
        ),
        surface = areaFormatter.format(listing.area),
        hasRooms = listing.rooms > 0,
        rooms = countFormatter.formatItems(listing.rooms, R.string.rooms_format),
        updateDate = if (!updateDisponible) "" else dateFormatter.format(updateDate = listing.updateDate),
        hasUpdateDate = updateDisponible,
        price = this.formatter.format(listing.price),
        partner = partnerData,
        medias = listingMediaData,
        logoUrl = listing.agencyLogo,
        hasLogo = listing.agencyLogo != "",
        tag = highlight
      ))
    }
  }

}
