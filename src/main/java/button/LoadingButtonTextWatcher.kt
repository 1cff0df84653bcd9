/*
 * Watches a LoadingMaterialButton's text and, when it changes to something other than the saved
 * original text, stores the button's current text, icon, icon padding and icon gravity as the new
 * originals.
 */
package button

import android.text.Editable
import android.text.TextWatcher
import com.ixroro.gslwidget.button.LoadingMaterialButton

internal class LoadingButtonTextWatcher(private val button: LoadingMaterialButton) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing.
    }

    override fun afterTextChanged(s: Editable?) {
        // A null or empty text never replaces the saved values.
        if (s == null || s.isEmpty()) {
            return
        }

        if (s.toString() != button.originalText) {
            button.originalText = button.text.toString()
            button.originalIcon = button.icon
            button.originalIconPadding = button.iconPadding
            button.originalIconGravity = button.iconGravity
        }
    }
}
