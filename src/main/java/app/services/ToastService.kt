package app.services

import android.content.Context

/**
 * Holds the context its toasts are made with.
 */
class ToastService(val context: Context)
