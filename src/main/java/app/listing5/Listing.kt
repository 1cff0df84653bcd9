/*
 * Holds one property listing as read from JSON and passes it between Android components as a
 * Parcelable. JSON keys reach the constructor fields through the SerializedName annotations.
 * writeToParcel flattens every field into a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads that sequence back in exactly the same order. Nested energy and price
 * blocks are written inline in that sequence. Small accessors turn nullable or coded fields into
 * display-ready values. The only mutable state is highlightTypeId, behind promotionType, and EMPTY
 * gives a placeholder built from the same defaults.
 */
package app.listing5

import android.os.Parcel
import android.os.Parcelable
import app.filters.FurnishingFilter
import app.filters.TransactionType
import app.listing2.AboutPriceBlock
import app.listing2.ListingEnergyBlock
import app.ui.capitalizeFirst
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * The JSON key in each SerializedName is what the parser matches, not the Kotlin name, and several
 * differ: availabilityRangeDate fills availabilityDate, nbGarage fills garages, lotNumbers fills
 * lotsCount, and firstOnlineDate fills uploadDate. A property can therefore be renamed in Kotlin
 * without touching parsing, as long as its annotation stays. Every parameter has a default, so
 * Kotlin also generates a no-argument constructor, and keys absent from the JSON keep these
 * defaults. Note the non-zero defaults: agencySiret "NC", floor, furnishingState, lotsCount and
 * procedureFlag at -1, and promotionType at 99.
 */
data class Listing(
        @SerializedName("additionnalPrice") val additionnalPrice: String = "",
        @SerializedName("agencyAddress") val agencyAddress: String = "",
        @SerializedName("agencyCity") val agencyCity: String = "",
        @SerializedName("agencyFeesPdf") val agencyFeesPdf: String = "",
        @SerializedName("agencyFeesUrl") val agencyFeesUrl: String = "",
        @SerializedName("agencyLogo") val agencyLogo: String = "",
        @SerializedName("agencyMail") val agencyMail: String = "",
        @SerializedName("agencyName") private val _agencyName: String? = "",
        @SerializedName("agencyPhone") private val _agencyPhone: String? = "",
        @SerializedName("agencyIdRcu") val agencyIdRcu: String = "",
        @SerializedName("agencyRentFees") val agencyRentFees: String = "",
        @SerializedName("agencySiret") val agencySiret: String = "NC",
        @SerializedName("agencyZipCode") val agencyZipCode: String = "",
        @SerializedName("annualCosts") val annualCosts: Float = 0F,
        @SerializedName("area") val area: Int = 0,
        @SerializedName("availabilityRangeDate") val availabilityDate: Long = 0,
        @SerializedName("bathrooms") val bathrooms: Int = 0,
        @SerializedName("bedrooms") val bedrooms: Int = 0,
        @SerializedName("boostExtendLevel") val boostExtendLevel: Int = 0,
        @SerializedName("boxes") val boxes: Int = 0,
        @SerializedName("chargesRegularisationFrequency") val chargesRegularisationFrequency: String = "",
        @SerializedName("city") val city: String = "",
        @SerializedName("condominiumFlag") val condominiumFlag: Boolean = false,
        @SerializedName("costsCount") val costsCount: String = "",
        @SerializedName("costsCountFrequency") val costsCountFrequency: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("district") val district: String = "",
        @SerializedName("dueDateCharges") val dueDateCharges: String = "",
        @SerializedName("dueDateRent") val dueDateRent: String = "",
        @SerializedName("energyBalanceBlock") val energyDiagnosis: ListingEnergyBlock = ListingEnergyBlock(),
        @SerializedName("feesValue") val feesValue: Int = 0,
        @SerializedName("feesFreePrice") val feesFreePrice: Int = 0,
        @SerializedName("floor") val floor: Int = -1,
        @SerializedName("floors") val floors: Int = 0,
        @SerializedName("frequencyCharges") val rentFrequencyCharges: String = "",
        @SerializedName("furnishingState") private val furnishingState: Int = -1,
        @SerializedName("nbGarage") val garages: Int = 0,
        @SerializedName("guaranteeDeposit") val guaranteeDeposit: String = "",
        @SerializedName("gardenArea") val gardenArea: Int = 0,
        @SerializedName("hasBalcony") val hasBalcony: Boolean = false,
        @SerializedName("hasBasement") val hasBasement: Boolean = false,
        @SerializedName("hasCaretaker") val hasCaretaker: Boolean = false,
        @SerializedName("hasDisabledAccess") val hasDisabledAccess: Boolean = false,
        @SerializedName("hasPool") val hasPool: Boolean = false,
        @SerializedName("hasSupplementPrice") val hasSupplementPrice: Int = 0,
        @SerializedName("hasTerrace") val hasTerrace: Boolean = false,
        @SerializedName("id") val id: String = "",
        @SerializedName("inventoryFees") val inventoryFees: String = "",
        @SerializedName("isPhoneMandatory") val isPhoneMandatory: Boolean = false,
        @SerializedName("isRenovated") val isRenovated: Boolean = false,
        @SerializedName("listingType") val listingType: Int = 0,
        @SerializedName("lotNumber") val lotId: String = "",
        @SerializedName("lotNumbers") val lotsCount: Int = -1,
        @SerializedName("monthlyEstimations") val monthlyEstimations: Int = 0,
        @SerializedName("offerName") val offerName: String = "",
        @SerializedName("promotionType") private var highlightTypeId: Int = 99,
        @SerializedName("parkings") val parkings: Int = 0,
        @SerializedName("payingFees") val payingFees: String = "",
        @SerializedName("percentFees") val percentFees: Float = 0F,
        @SerializedName("percentFeesNetSeller") val percentFeesNetSeller: Float = 0F,
        @SerializedName("photos") val photos: List<String> = emptyList(),
        @SerializedName("price") val price: Int = 0,
        @SerializedName("prestoId") val prestoId: String = "",
        @SerializedName("procedureFlag") val procedureFlag: Int = -1,
        @SerializedName("procedureText") val procedureText: String = "",
        @SerializedName("propertyCharges") val propertyCharges: String = "",
        @SerializedName("propertyId") val propertyId: Int = 0,
        @SerializedName("propertyType") val propertyType: String = "",
        @SerializedName("propertyTypeId") val propertyTypeId: Int = 0,
        @SerializedName("reference") val reference: String = "",
        @SerializedName("rentFrequency") val rentFrequency: String = "",
        @SerializedName("rooms") val rooms: Int = 0,
        @SerializedName("showers") val showers: Int = 0,
        @SerializedName("squareMeterPrice") val squareMeterPrice: Int = 0,
        @SerializedName("transactionTypeId") val transactionTypeId: Int = 0,
        @SerializedName("updateDate") val updateDate: Long = 0,
        @SerializedName("firstOnlineDate") val uploadDate: Long = 0,
        @SerializedName("url") val url: String = "",
        @SerializedName("videoUrl") val videoUrl: String = "",
        @SerializedName("zipCode") val zipCode: String = "",
        @SerializedName("aboutPriceBlock") val aboutPriceBlock: AboutPriceBlock = AboutPriceBlock(),
        @SerializedName("movingOffer") val movingOffer: Boolean = false,
        @SerializedName("bankOffer") val bankOffer: Int = 0,
) : Parcelable {

    // Reads the fields in the order written by writeToParcel.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ListingEnergyBlock.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.createStringArrayList()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            AboutPriceBlock.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt()
    )

    // The backing field is nullable so an explicit JSON null can be stored. This getter turns it
    // into an empty string. For example, "agencyName": null gives "", and callers never see null.
    fun getAgencyName() = _agencyName ?: ""

    // Same null-to-empty rule as getAgencyName, applied to the raw phone value.
    fun getAgencyPhone() = _agencyPhone ?: ""

    // Scans every FurnishingFilter entry for one whose value equals the raw code. Any code that no
    // entry carries falls back to UNDEFINED instead of failing, and that includes the default -1
    // unless some entry uses -1. The raw Int stays private, so it is only visible through this
    // mapping and the parcel.
    fun getFurnishingState(): FurnishingFilter =
            FurnishingFilter.values().find { it.value == furnishingState }
                    ?: FurnishingFilter.UNDEFINED

    // Public view of the JSON "promotionType" value, which is stored as highlightTypeId (99 when
    // the key is missing). Because highlightTypeId is a primary-constructor property of a data
    // class, changing it through this setter also changes equals, hashCode and copy results for
    // this instance.
    var promotionType: Int
        get() = this.highlightTypeId
        set(value) {
            // The new value is what writeToParcel sends next. A listing parcelled after this
            // assignment therefore arrives with the updated promotion type.
            highlightTypeId = value
        }

    // Lowercases the whole city with French locale rules, then hands the result to
    // capitalizeFirst. For example, "SAINT-ÉTIENNE" becomes "saint-étienne" before that call. The
    // value is recomputed on each read, not cached.
    val normalizedCity get() = city.lowercase(Locale.FRANCE).capitalizeFirst()

    // True for any non-empty id. EMPTY and a default-constructed Listing both have id "", so they
    // report false.
    fun hasListingId() = id.isNotEmpty()

    /** A listing with its details (its page address), not only the id a favourite keeps. */
    fun isFullyLoaded() = url.isNotEmpty()

    /** A boosted (paid) listing, shown among the results without being one of them. */
    fun isSponsored() = boostExtendLevel > 0

    // Resolves transactionTypeId through TransactionType.fromId and compares the result with RENT.
    // The default id 0 counts as a rental only if fromId maps 0 to RENT.
    fun isRental() = TransactionType.fromId(transactionTypeId) == TransactionType.RENT

    // Each write here pairs with one read in the Parcel constructor, in the same position and with
    // the same primitive type. Adding, removing or reordering a field on one side without the
    // other shifts every later value. That either fills fields with the wrong data or fails on a
    // non-null assertion. flags is forwarded unchanged to the nested blocks.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(additionnalPrice)
        dest.writeString(agencyAddress)
        dest.writeString(agencyCity)
        dest.writeString(agencyFeesPdf)
        dest.writeString(agencyFeesUrl)
        dest.writeString(agencyLogo)
        dest.writeString(agencyMail)
        // The two agency fields are the only nullable strings, and the constructor reads them back
        // without a non-null assertion. A null name or phone therefore survives the round trip as
        // null, and the getters still return "".
        dest.writeString(_agencyName)
        dest.writeString(_agencyPhone)
        dest.writeString(agencyIdRcu)
        dest.writeString(agencyRentFees)
        dest.writeString(agencySiret)
        dest.writeString(agencyZipCode)
        dest.writeFloat(annualCosts)
        dest.writeInt(area)
        // Written as a Long, and read back with readLong. Writing it as an Int would misalign
        // everything after it.
        dest.writeLong(availabilityDate)
        dest.writeInt(bathrooms)
        dest.writeInt(bedrooms)
        dest.writeInt(boostExtendLevel)
        dest.writeInt(boxes)
        dest.writeString(chargesRegularisationFrequency)
        dest.writeString(city)
        // Booleans travel as Int 1 or 0, and the constructor turns them back with readInt() != 0,
        // so any non-zero value reads as true.
        dest.writeInt(if (condominiumFlag) 1 else 0)
        dest.writeString(costsCount)
        dest.writeString(costsCountFrequency)
        dest.writeString(description)
        dest.writeString(district)
        dest.writeString(dueDateCharges)
        dest.writeString(dueDateRent)
        // The nested block writes its own fields directly into this parcel with no length or type
        // marker. ListingEnergyBlock.CREATOR.createFromParcel reads them at the same point in the
        // constructor, so the block's own write and read order must also match.
        energyDiagnosis.writeToParcel(dest, flags)
        dest.writeInt(feesValue)
        dest.writeInt(feesFreePrice)
        dest.writeInt(floor)
        dest.writeInt(floors)
        dest.writeString(rentFrequencyCharges)
        // The raw Int code is sent, not the FurnishingFilter from getFurnishingState. An unknown
        // code therefore still round-trips unchanged.
        dest.writeInt(furnishingState)
        dest.writeInt(garages)
        dest.writeString(guaranteeDeposit)
        dest.writeInt(gardenArea)
        dest.writeInt(if (hasBalcony) 1 else 0)
        dest.writeInt(if (hasBasement) 1 else 0)
        dest.writeInt(if (hasCaretaker) 1 else 0)
        dest.writeInt(if (hasDisabledAccess) 1 else 0)
        dest.writeInt(if (hasPool) 1 else 0)
        // Unlike the Boolean flags around it, hasSupplementPrice is an Int and is written as is,
        // so values other than 0 and 1 are kept.
        dest.writeInt(hasSupplementPrice)
        dest.writeInt(if (hasTerrace) 1 else 0)
        dest.writeString(id)
        dest.writeString(inventoryFees)
        dest.writeInt(if (isPhoneMandatory) 1 else 0)
        dest.writeInt(if (isRenovated) 1 else 0)
        dest.writeInt(listingType)
        dest.writeString(lotId)
        dest.writeInt(lotsCount)
        dest.writeInt(monthlyEstimations)
        dest.writeString(offerName)
        // Sends the current value, including any change made through the promotionType setter
        // since the listing was parsed.
        dest.writeInt(highlightTypeId)
        dest.writeInt(parkings)
        dest.writeString(payingFees)
        dest.writeFloat(percentFees)
        dest.writeFloat(percentFeesNetSeller)
        // photos comes back through createStringArrayList with !!, so the list written here must
        // be non-null.
        dest.writeStringList(photos)
        dest.writeInt(price)
        dest.writeString(prestoId)
        dest.writeInt(procedureFlag)
        dest.writeString(procedureText)
        dest.writeString(propertyCharges)
        dest.writeInt(propertyId)
        dest.writeString(propertyType)
        dest.writeInt(propertyTypeId)
        dest.writeString(reference)
        dest.writeString(rentFrequency)
        dest.writeInt(rooms)
        dest.writeInt(showers)
        dest.writeInt(squareMeterPrice)
        dest.writeInt(transactionTypeId)
        dest.writeLong(updateDate)
        dest.writeLong(uploadDate)
        dest.writeString(url)
        dest.writeString(videoUrl)
        dest.writeString(zipCode)
        // Same inline form as energyDiagnosis, written in the constructor's order.
        aboutPriceBlock.writeToParcel(dest, flags)
        // movingOffer uses the same 1/0 encoding as the other Booleans and is the constructor's
        // second-to-last argument.
        dest.writeInt(if (movingOffer) 1 else 0)
        // Last value in the sequence, matched by the constructor's final readInt. A new field must
        // be appended on both sides together.
        dest.writeInt(bankOffer)
    }

    // Returns 0 because none of the written fields is a file descriptor or other special object.
    override fun describeContents(): Int = 0

    // Replaces the generated data-class string with an explicit list of fields. It prints the
    // private raw values, so a null agency name shows as "null" rather than the "" that
    // getAgencyName returns. Nested blocks print through their own toString.
    override fun toString() = "Listing(" +
            "additionnalPrice=$additionnalPrice, " +
            "agencyAddress=$agencyAddress, " +
            "agencyCity=$agencyCity, " +
            "agencyFeesPdf=$agencyFeesPdf, " +
            "agencyFeesUrl=$agencyFeesUrl, " +
            "agencyLogo=$agencyLogo, " +
            "agencyMail=$agencyMail, " +
            "_agencyName=$_agencyName, " +
            "_agencyPhone=$_agencyPhone, " +
            "agencyIdRcu=$agencyIdRcu, " +
            "agencyRentFees=$agencyRentFees, " +
            "agencySiret=$agencySiret, " +
            "agencyZipCode=$agencyZipCode, " +
            "annualCosts=$annualCosts, " +
            "area=$area, " +
            "availabilityDate=$availabilityDate, " +
            "bathrooms=$bathrooms, " +
            "bedrooms=$bedrooms, " +
            "boostExtendLevel=$boostExtendLevel, " +
            "boxes=$boxes, " +
            "chargesRegularisationFrequency=$chargesRegularisationFrequency, " +
            "city=$city, " +
            "condominiumFlag=$condominiumFlag, " +
            "costsCount=$costsCount, " +
            "costsCountFrequency=$costsCountFrequency, " +
            "description=$description, " +
            "district=$district, " +
            "dueDateCharges=$dueDateCharges, " +
            "dueDateRent=$dueDateRent, " +
            "energyDiagnosis=$energyDiagnosis, " +
            "feesValue=$feesValue, " +
            "feesFreePrice=$feesFreePrice, " +
            "floor=$floor, " +
            "floors=$floors, " +
            "rentFrequencyCharges=$rentFrequencyCharges, " +
            "furnishingState=$furnishingState, " +
            "garages=$garages, " +
            "guaranteeDeposit=$guaranteeDeposit, " +
            "gardenArea=$gardenArea, " +
            "hasBalcony=$hasBalcony, " +
            "hasBasement=$hasBasement, " +
            "hasCaretaker=$hasCaretaker, " +
            "hasDisabledAccess=$hasDisabledAccess, " +
            "hasPool=$hasPool, " +
            "hasSupplementPrice=$hasSupplementPrice, " +
            "hasTerrace=$hasTerrace, " +
            "id=$id, " +
            "inventoryFees=$inventoryFees, " +
            "isPhoneMandatory=$isPhoneMandatory, " +
            "isRenovated=$isRenovated, " +
            "listingType=$listingType, " +
            "lotId=$lotId, " +
            "lotsCount=$lotsCount, " +
            "monthlyEstimations=$monthlyEstimations, " +
            "offerName=$offerName, " +
            "highlightTypeId=$highlightTypeId, " +
            "parkings=$parkings, " +
            "payingFees=$payingFees, " +
            "percentFees=$percentFees, " +
            "percentFeesNetSeller=$percentFeesNetSeller, " +
            "photos=$photos, " +
            "price=$price, " +
            "prestoId=$prestoId, " +
            "procedureFlag=$procedureFlag, " +
            "procedureText=$procedureText, " +
            "propertyCharges=$propertyCharges, " +
            "propertyId=$propertyId, " +
            "propertyType=$propertyType, " +
            "propertyTypeId=$propertyTypeId, " +
            "reference=$reference, " +
            "rentFrequency=$rentFrequency, " +
            "rooms=$rooms, " +
            "showers=$showers, " +
            "squareMeterPrice=$squareMeterPrice, " +
            "transactionTypeId=$transactionTypeId, " +
            "updateDate=$updateDate, " +
            "uploadDate=$uploadDate, " +
            "url=$url, " +
            "videoUrl=$videoUrl, " +
            "zipCode=$zipCode, " +
            "aboutPriceBlock=$aboutPriceBlock)"

    companion object {

        /**
         * JvmField exposes CREATOR as a static field of Listing rather than through a companion
         * getter. Android's Parcelable machinery looks for that static field by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Listing> {
            // Delegates to the Parcel constructor, which must run on a parcel positioned at the
            // start of data written by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Listing(parcel)

            // Gives an array of the requested size with every slot null, typed Array<Listing?>.
            override fun newArray(size: Int) = arrayOfNulls<Listing>(size)
        }

        /**
         * Every argument given equals the primary constructor's default, and movingOffer and
         * bankOffer take their defaults by omission. EMPTY is therefore equal to Listing() under
         * data-class equality. It has an empty id and url, so hasListingId and isFullyLoaded both
         * return false for it.
         */
        val EMPTY = Listing(
                additionnalPrice = "",
                agencyAddress = "",
                agencyCity = "",
                agencyFeesPdf = "",
                agencyFeesUrl = "",
                agencyLogo = "",
                agencyMail = "",
                _agencyName = "",
                _agencyPhone = "",
                agencyIdRcu = "",
                agencyRentFees = "",
                agencySiret = "NC",
                agencyZipCode = "",
                annualCosts = 0F,
                area = 0,
                availabilityDate = 0,
                bathrooms = 0,
                bedrooms = 0,
                boostExtendLevel = 0,
                boxes = 0,
                chargesRegularisationFrequency = "",
                city = "",
                condominiumFlag = false,
                costsCount = "",
                costsCountFrequency = "",
                description = "",
                district = "",
                dueDateCharges = "",
                dueDateRent = "",
                energyDiagnosis = ListingEnergyBlock(),
                feesValue = 0,
                feesFreePrice = 0,
                floor = -1,
                floors = 0,
                rentFrequencyCharges = "",
                furnishingState = -1,
                garages = 0,
                guaranteeDeposit = "",
                gardenArea = 0,
                hasBalcony = false,
                hasBasement = false,
                hasCaretaker = false,
                hasDisabledAccess = false,
                hasPool = false,
                hasSupplementPrice = 0,
                hasTerrace = false,
                id = "",
                inventoryFees = "",
                isPhoneMandatory = false,
                isRenovated = false,
                listingType = 0,
                lotId = "",
                lotsCount = -1,
                monthlyEstimations = 0,
                offerName = "",
                highlightTypeId = 99,
                parkings = 0,
                payingFees = "",
                percentFees = 0F,
                percentFeesNetSeller = 0F,
                photos = emptyList(),
                price = 0,
                prestoId = "",
                procedureFlag = -1,
                procedureText = "",
                propertyCharges = "",
                propertyId = 0,
                propertyType = "",
                propertyTypeId = 0,
                reference = "",
                rentFrequency = "",
                rooms = 0,
                showers = 0,
                squareMeterPrice = 0,
                transactionTypeId = 0,
                updateDate = 0,
                uploadDate = 0,
                url ="",
                videoUrl = "",
                zipCode = "",
                aboutPriceBlock = AboutPriceBlock()
        )
    }
}
