package app.text2

import com.google.gson.annotations.SerializedName as b_2

class TextHolder {

    fun setText(text: String) {
        this.text = text
    }

    /**
     * This class only sets the text and never reads it back.
     */
    @b_2("text")
    private var text: String = ""
}
