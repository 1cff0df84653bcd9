package com.valrolio.android.features.ads.model

/**
 * Exception for when ad has encountered an error while attempted to load.
 */
class AdRequestErrorException(message: String): Exception(message) {
}
