package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import callbacks.Callback

/**
 * Hands the field's text to [callback] after each change.
 */
class EditTextCallbackWatcher(val text: EditText, val callback: Callback) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        callback.invoke(text.text.toString())
    }
}
