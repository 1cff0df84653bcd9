/*
 * Walks a context's chain of wrappers down to the activity beneath it and falls back to the
 * starting context when the chain reaches none.
 */
package app.search.adapters

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind a row's context (which may be a theme wrapper), as the row's actions need
 * one to open screens; the context itself when it wraps none.
 */
fun Context.safeContext(): Context {
    var context: Context? = this
    // An Activity is itself a ContextWrapper, so this check stops the walk there instead of
    // unwrapping past it.
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    return context as? Activity ?: this
}
