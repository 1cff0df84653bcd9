/*
 * Gson model; the no-arg constructor runs, so absent JSON keys stay empty strings.
 */
package app.search5

import com.google.gson.annotations.SerializedName

class ContactInfo {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("phone")
    var phone: String = ""
}
