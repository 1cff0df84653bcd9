/*
 * Holds one string that Gson maps to the key text.
 */
package app.text2

import com.google.gson.annotations.SerializedName

class TextHolder {

    fun setText(text: String) {
        this.text = text
    }

    @SerializedName("text")
    private var text: String = ""
}
