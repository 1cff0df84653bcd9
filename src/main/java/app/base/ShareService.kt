package app.base

import app.services.AppContextProvider

/**
 * Share intents start from the current activity, so this holds the provider of it.
 */
class ShareService(val contextProvider: AppContextProvider)
