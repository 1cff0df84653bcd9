package app.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Fields default to empty strings; email, message and phone can also be set to null.
 */
class ContactRequest {

    @JsonKey("email") private var email: String? = ""
    /**
     * firstName has no setter, so it is always sent as an empty string.
     */
    @JsonKey("firstName") @Suppress("unused") private var firstName: String = ""
    @JsonKey("lastName") private var lastName: String = ""
    @JsonKey("listingId") private var listingId: String = ""
    @JsonKey("message") private var message: String? = ""
    @JsonKey("phone") private var phone: String? = ""

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setLastName(lastName: String) {
        this.lastName = lastName
    }

    fun setListingId(listingId: String) {
        this.listingId = listingId
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }

}
