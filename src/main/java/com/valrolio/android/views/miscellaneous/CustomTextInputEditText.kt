/*
 * A Material text input that records its own focus, so that releasing the back key while it has
 * focus ends editing: it sends IME_ACTION_DONE through onEditorAction and clears focus.
 */
package com.valrolio.android.views.miscellaneous

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText

class CustomTextInputEditText(context: Context, attrs: AttributeSet?) :
  TextInputEditText(context, attrs, 0) {
  private var isInputFocused: Boolean = false

  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
    // Stored because onKeyPreIme has no other focus check.
    isInputFocused = focused
  }

  override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
    // Only the ACTION_UP of back is intercepted; the down event and other keys go to
    // dispatchKeyEvent.
    if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
      if (isInputFocused) {
        onEditorAction(EditorInfo.IME_ACTION_DONE)
        clearFocus()
        // Returns false, so this method does not mark the event as handled.
        return false
      }
    }
    return dispatchKeyEvent(event)
  }
}
