/*
 * Adapts TextWatcher to a four-argument callback. The before and after hooks do nothing, so the
 * callback sees each change once, during the edit.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import callbacks.TextChangeCallback

/**
 * Forwards only onTextChanged to [callback], null text as an empty string.
 */
class TextChangeWatcher(val callback: TextChangeCallback) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback.invoke(s?.toString() ?: "", start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {}
}
