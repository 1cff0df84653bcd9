package app.text2

import o9.b_2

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
