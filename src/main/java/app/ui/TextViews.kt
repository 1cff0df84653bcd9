/*
 * The underline comes from a span covering 0 to the text's length, so an empty string shows
 * nothing.
 */
package app.ui

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Shows the text underlined over its whole length.
 */
fun TextView.underlineText(text: String) {
    this.text = SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, 0) }
}
