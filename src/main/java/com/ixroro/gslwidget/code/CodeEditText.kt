package com.ixroro.gslwidget.code

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.google.android.material.textfield.TextInputEditText
import input.DeleteAwareInputConnection

/**
 * A [TextInputEditText] for entering a code.<br>
 * The cursor is always kept at the end of the text, and gaining focus is not passed on to the superclass.
 */
class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs, 2130969200) {

    /**
     * Returns null when the superclass gives no connection; otherwise the connection is wrapped in
     * a DeleteAwareInputConnection.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? = super.onCreateInputConnection(outAttrs)?.let { inputConnection ->
        DeleteAwareInputConnection(inputConnection, true)
    }

    /**
     * Gaining focus is ignored, only losing focus is passed on to the superclass.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Returning early means the superclass never sees focus gain, so only focus loss goes
        // through its handling.
        if (focused) return
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * On a DEL key press the text is only read; the key event is always passed on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isEnabled && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            text!!.length
        }
        // The superclass result is always returned, so DEL still deletes whatever the branch above
        // does.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Keeps the cursor at the end of the text so the user can't select other parts of it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Runs after the superclass call, so any selection, including a range, collapses to a
        // caret at the end of the text.
        setSelection(length())
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        text.length
    }

    /**
     * Intentionally does nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setIsErrorEnabled(isErrorEnabled: Boolean) {

    }
}
