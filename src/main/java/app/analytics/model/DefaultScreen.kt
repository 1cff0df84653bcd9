/*
 * Holds one screen name, which Gson writes under the key "screen_name", and makes two instances
 * equal exactly when their names match.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

class DefaultScreen(@SerializedName("screen_name") val screenName: String = "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DefaultScreen) return false

        if (screenName != other.screenName) return false

        return true
    }

    /**
     * Hashing only screenName keeps hashCode consistent with equals, which compares nothing else.
     */
    override fun hashCode(): Int {
        return screenName.hashCode()
    }

    override fun toString(): String {
        return "DefaultScreen(screenName=$screenName)"
    }
}
