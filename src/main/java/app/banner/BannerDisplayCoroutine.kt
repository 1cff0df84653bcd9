package app.banner

import app.inapp.display.DisplayListener

import kotlinx.coroutines.suspendCancellableCoroutine

/** Shows the banner and suspends until its display result is delivered. */
suspend fun BannerDisplayCoroutine(adapter: CallbackHandler): DisplayListener =
    suspendCancellableCoroutine { cont ->
        adapter.j = cont
        // The continuation is stored before c() so the result handler can resume it.
        adapter.c()
    }
