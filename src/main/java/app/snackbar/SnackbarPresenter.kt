/*
 * Shows a styled Material snackbar for a SnackBarMessage on the activity it was created with. The
 * activity is held weakly, so show does nothing once that activity is gone or is not a
 * BaseActivity. Colors come from theme attributes resolved into one reused TypedValue. The
 * message's action, animation mode, line count, icon and dismiss callback are applied before the
 * snackbar is shown.
 */
package app.snackbar

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseActivity
import com.valrolio.android.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.lang.ref.WeakReference

class SnackbarPresenter(activity: Activity){

    /**
     * A weak reference does not keep the activity alive; show checks it again on each call.
     */
    val activityRef = WeakReference(activity)

    /**
     * Scratch value that each resolveAttribute call overwrites, so its data is read right after
     * each resolve.
     */
    val typedValue = TypedValue()

    fun show(message: SnackBarMessage){
        val activity = activityRef.get() as? BaseActivity ?: return
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)
        // The snackbar is anchored to the first child of the content frame; with no child, nothing
        // is shown.
        val rootView = (if (contentView is ViewGroup && contentView.childCount != 0) contentView.getChildAt(0) else null) ?: return

        val status = message.status

        // A non-zero textRes takes priority over the plain text.
        val snackbar = if(message.textRes != 0) { Snackbar.make(rootView, rootView.resources.getText(message.textRes), status.duration)
        } else Snackbar.make(rootView, message.text, status.duration)

        val snackBarView = snackbar.view
        snackBarView.background = activity.getDrawable(R.drawable.bg_toast)

        val textView = (snackBarView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView)

        val theme = activity.theme
        val typedValue = this.typedValue

        // typedValue.data is used directly as a color, so tintAttr must resolve to a color value.
        theme.resolveAttribute(message.tintAttr, typedValue, true)
        val backgroundTint = ColorStateList.valueOf(typedValue.data)
        snackBarView.backgroundTintList = backgroundTint

        // The same text color is reused for the action text and the icon tint.
        theme.resolveAttribute(message.textColorAttr, typedValue, true)
        val textColor = typedValue.data
        ((snackBarView as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)

        val actionText = message.actionText
        // An empty actionText means no action button is added.
        if (actionText != "") {
            snackbar.setAction(actionText){ message.onAction() }
            (snackBarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(textColor)
        }

        // Only override the animation mode when the current one is a known mode
        val animationMode = message.animationMode
        animationModes@
        for (animMode in AnimationMode.values())
            if (snackbar.animationMode == animMode.value){
                snackbar.animationMode = animationMode.value
                break@animationModes
            }

        val maxLines = message.maxLines
        // A value of 1 leaves the view's own maxLines untouched; any other value overrides it.
        if (maxLines != 1)
            textView.maxLines = maxLines

        val hasIcon = message.hasIcon
        if (hasIcon) {
            // When getDrawable returns null, icon is null and no start drawable is shown.
            val icon = activity.getDrawable(message.iconRes)?.let {
                it.setTint(textColor)
                it.setTintMode(PorterDuff.Mode.SRC_IN)
                it.mutate()
            }
            // Spacing between icon and text comes from the R.dimen.s dimension.
            textView.compoundDrawablePadding = activity.resources.getDimensionPixelOffset(R.dimen.s)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }

        val onDismiss = message.onDismiss
        // The dismiss callback is registered only when the message has an onDismiss handler.
        if (onDismiss != null) {
            val callback = DismissCallback(message)

            snackbar.addCallback(callback)
        }

        snackbar.show()
    }

    private class DismissCallback(private val message: SnackBarMessage): Snackbar.Callback(){
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // Dismiss codes with no matching DismissEvent are ignored and the handler is not
            // called.
            val dismissEvent: app.snackbar.DismissEvent? = app.snackbar.DismissEvent.values().firstOrNull { it.code == event }
            if (dismissEvent != null) message.onDismiss?.invoke(dismissEvent)
        }
    }

}
