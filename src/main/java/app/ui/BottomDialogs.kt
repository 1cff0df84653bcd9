/*
 * Builds an AlertDialog around a freshly inflated layout, pins its window to the bottom edge and
 * returns it without showing it.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * A dialog showing [layoutRes] at the bottom of the screen, not shown yet: [setup] fills the view
 * first, then [binder] wires it to the dialog.
 */
fun Context.createBottomDialog(
    @LayoutRes layoutRes: Int,
    setup: ((View) -> Unit)?,
    binder: (View, AlertDialog) -> Unit,
): AlertDialog {
    // With no parent, the root view's layout_ attributes are not applied when the layout is
    // inflated.
    val view = LayoutInflater.from(this).inflate(layoutRes, null)
    setup?.invoke(view)
    val dialog = AlertDialog.Builder(this).setView(view).create()
    dialog.window?.setGravity(Gravity.BOTTOM)
    binder(view, dialog)
    return dialog
}
