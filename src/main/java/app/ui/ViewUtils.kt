/*
 * Hides the keyboard through the InputMethodManager, using the token of the fragment view's window
 * to name the window.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard shown for the fragment's window; nothing happens before the fragment has
 * a view or once it is detached.
 */
fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: return
    val inputMethodManager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // A flags value of 0 sets no HIDE_ restriction, so the keyboard is hidden however it was
    // opened.
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}
