/*
 * Carries the attributes of one analytics product, which Gson writes under the annotated keys
 * rather than the property names; for example, itemTransactionType goes out as "item_brand". Every
 * field is nullable, private and set only through the constructor, so an instance cannot change
 * after it is built. Equality, hashing and the string form all cover the same nineteen fields in
 * the same order. Two products built from identical arguments therefore compare equal and hash
 * alike.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null. Gson leaves null fields out of its output unless the Gson instance
 * enables serializeNulls, so unset attributes add no keys.
 */
class Product(
        @SerializedName("item_id") private val itemId: String? = null,
        @SerializedName("item_category") private val itemCategory: String? = null,
        @SerializedName("item_brand") private val itemTransactionType: String? = null,
        @SerializedName("index") private val index: Int? = null,
        @SerializedName("dimension53") private val propertyType: String? = null,
        @SerializedName("dimension4") private val dimensionPrice: Long? = null,
        @SerializedName("metric1") private val metricPrice: Long? = null,
        @SerializedName("dimension67") private val listingType: String? = null,
        @SerializedName("dimension6") private val conversionType: String? = null,
        @SerializedName("dimension59") private val clientType: String? = null,
        @SerializedName("dimension68") private val hasVideo: String? = null,
        @SerializedName("dimension55") private val area: String? = null,
        @SerializedName("dimension56") private val agencyId: String? = null,
        @SerializedName("dimension5") private val picturesNumber: String? = null,
        @SerializedName("dimension7") private val zipCode: String? = null,
        @SerializedName("dimension82") private val department: String? = null,
        @SerializedName("dimension62") private val site: String? = null,
        @SerializedName("dimension65") private val roomsNumber: String? = null,
        @SerializedName("dimension76") private val productType: String? = null
) {

    /**
     * Returns true at once for the same reference and rejects anything that is not a Product.
     * Otherwise it checks each field with Kotlin's null-aware ==, so two nulls match and null
     * never matches a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Product) return false

        if (itemId != other.itemId) return false
        if (itemCategory != other.itemCategory) return false
        if (itemTransactionType != other.itemTransactionType) return false
        if (index != other.index) return false
        if (propertyType != other.propertyType) return false
        // dimensionPrice and metricPrice are Long? values, and == compares them by numeric value,
        // not by boxed identity.
        if (dimensionPrice != other.dimensionPrice) return false
        if (metricPrice != other.metricPrice) return false
        if (listingType != other.listingType) return false
        if (conversionType != other.conversionType) return false
        if (clientType != other.clientType) return false
        if (hasVideo != other.hasVideo) return false
        if (area != other.area) return false
        if (agencyId != other.agencyId) return false
        if (picturesNumber != other.picturesNumber) return false
        if (zipCode != other.zipCode) return false
        if (department != other.department) return false
        if (site != other.site) return false
        if (roomsNumber != other.roomsNumber) return false
        if (productType != other.productType) return false

        return true
    }

    /**
     * Folds each field into result with the multiply-by-31 step, using 0 for a null field.
     * Example: with itemId "a" (hash 97), index 2 and the fields between them null, result goes
     * 97, then 3007, then 93217, then 2889729. The later steps overflow Int and wrap, which only
     * changes the number.
     */
    override fun hashCode(): Int {
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (itemCategory?.hashCode() ?: 0)
        result = 31 * result + (itemTransactionType?.hashCode() ?: 0)
        result = 31 * result + (index?.hashCode() ?: 0)
        result = 31 * result + (propertyType?.hashCode() ?: 0)
        result = 31 * result + (dimensionPrice?.hashCode() ?: 0)
        result = 31 * result + (metricPrice?.hashCode() ?: 0)
        result = 31 * result + (listingType?.hashCode() ?: 0)
        result = 31 * result + (conversionType?.hashCode() ?: 0)
        result = 31 * result + (clientType?.hashCode() ?: 0)
        result = 31 * result + (hasVideo?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + (agencyId?.hashCode() ?: 0)
        result = 31 * result + (picturesNumber?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (department?.hashCode() ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + (roomsNumber?.hashCode() ?: 0)
        result = 31 * result + (productType?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text "null", so every one of the nineteen fields appears in the
     * output whether or not it is set.
     */
    override fun toString(): String {
        return "Product(itemId=$itemId," +
            " itemCategory=$itemCategory," +
            " itemTransactionType=$itemTransactionType," +
            " index=$index," +
            " propertyType=$propertyType," +
            " dimensionPrice=$dimensionPrice," +
            " metricPrice=$metricPrice," +
            " listingType=$listingType," +
            " conversionType=$conversionType," +
            " clientType=$clientType," +
            " hasVideo=$hasVideo," +
            " area=$area," +
            " agencyId=$agencyId," +
            " picturesNumber=$picturesNumber," +
            " zipCode=$zipCode," +
            " department=$department," +
            " site=$site," +
            " roomsNumber=$roomsNumber," +
            " productType=$productType)"
    }
}
