package app.search5

import app.json.JsonKey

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
