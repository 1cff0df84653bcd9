/*
 * An implementer chooses which view receives the insets by returning it from content.
 */
package app.ui

import android.view.View

/**
 * A holder whose [content] view gets the window insets applied by its listener.
 */
interface InsetsContainer {
    val content: View
}
