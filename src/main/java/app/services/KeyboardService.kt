package app.services

import android.view.inputmethod.InputMethodManager

/**
 * Holds the system input method manager that shows and hides the keyboard.
 */
class KeyboardService(val inputMethodManager: InputMethodManager)
