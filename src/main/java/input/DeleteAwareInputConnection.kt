/*
 * Rewrites only the single-character backward delete into a DEL key down and up; every other
 * deletion passes through unchanged.
 */
package input

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * Turns a keyboard's deletion of the one character before the cursor into a DEL key press, so the
 * view's onKeyDown sees it even on keyboards that send no key events.
 */
class DeleteAwareInputConnection(target: InputConnection, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        if (beforeLength == 1 && afterLength == 0) {
            // Returns true only if both events are accepted; when the down event is refused, &&
            // skips the up event. A call with (2, 0) or (1, 1) goes to super.
            return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}
