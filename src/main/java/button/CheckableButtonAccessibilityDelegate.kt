/*
 * Reports a CheckableImageButton's checkable and checked state to accessibility services by
 * copying it onto each accessibility event and node info that the host view initializes.
 */
package button

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.ixroro.gslwidget.button.CheckableImageButton

class CheckableButtonAccessibilityDelegate : AccessibilityDelegateCompat {

    private val button: CheckableImageButton

    constructor(button: CheckableImageButton) {
        this.button = button
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        // The default setup runs first, so the checked flag written next is the value the event
        // ends up carrying.
        super.onInitializeAccessibilityEvent(host, event)
        event.isChecked = button.checked
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isCheckable = button.checkable
        info.isChecked = button.checked
    }
}
