package app.search5

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Contact fields default to the empty string when missing from JSON, never null.
 */
class ContactInfo {
    @JsonKey("name")
    var name: String = ""

    @JsonKey("email")
    var email: String = ""

    @JsonKey("phone")
    var phone: String = ""
}
