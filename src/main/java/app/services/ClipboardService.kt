package app.services

import android.content.ClipboardManager

/**
 * Holds the system clipboard manager.
 */
class ClipboardService(val clipboardManager: ClipboardManager)
