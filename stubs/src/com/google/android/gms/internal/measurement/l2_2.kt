/*
 * Stand-in for a shrinker-renamed measurement SDK internal (the artifact has its own zz* names),
 * written from the app's calls: its warning log.
 */
package com.google.android.gms.internal.measurement

import android.util.Log

/**
 * The logging helper the app's parsing code reports failures through (q: a warning).
 */
object l2_2 {

    @JvmStatic
    fun q(message: String) {
        Log.w("Valrolio", message)
    }
}
