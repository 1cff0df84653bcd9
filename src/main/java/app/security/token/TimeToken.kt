/*
 * Holds the encryption, expiration date and salt read from JSON under their @SerializedName keys,
 * with value equality over all three fields.
 */
package app.security.token

import com.google.gson.annotations.SerializedName

/**
 * The protected constructor and private setters leave no public way to build or change a token;
 * Gson fills the fields by reflection.
 */
class TimeToken protected constructor() : BaseToken() {

    @SerializedName("encryption")
    var encryption: String? = null
        private set

    @SerializedName("expirationDate")
    var expirationDate: Long = 0
        private set

    @SerializedName("salt")
    var salt: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TimeToken) return false

        return encryption == other.encryption &&
                expirationDate == other.expirationDate &&
                salt == other.salt
    }

    /**
     * Mixes the fields with multiplier 31, matching equals. For example, null encryption,
     * expirationDate 5 and null salt give (0*31+5)*31+0 = 155.
     */
    override fun hashCode(): Int {
        var result = encryption?.hashCode() ?: 0
        result = result * 31 + expirationDate.hashCode()
        return result * 31 + (salt?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "TimeToken(encryption=$encryption, expirationDate=$expirationDate, salt=$salt)"
}
