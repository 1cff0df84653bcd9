package app.nativead

/**
 * A native ad loaded from one of the search templates, as the result list shows it.
 */
interface NativeAd
