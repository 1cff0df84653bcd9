/*
 * Gson request body for a contact message about one listing. Callers fill it through setters, and
 * each field is written under its annotated JSON key.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class ContactRequest {

    /**
     * email, message and phone accept null through their setters; the other fields stay non-null
     * strings.
     */
    @SerializedName("email") private var email: String? = ""
    @SerializedName("firstName") @Suppress("unused") private var firstName: String = ""
    @SerializedName("lastName") private var lastName: String = ""
    @SerializedName("listingId") private var listingId: String = ""
    @SerializedName("message") private var message: String? = ""
    @SerializedName("phone") private var phone: String? = ""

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
