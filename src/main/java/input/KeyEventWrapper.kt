/*
 * Wraps an Android KeyEvent in a data class whose toString names it.
 */
package input

import android.view.KeyEvent

@annotations.InlineValue
data class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent
) {
    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
    }
}
