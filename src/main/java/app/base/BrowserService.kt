package app.base

import app.services.AppContextProvider

/**
 * Browser intents start from the current activity, so this holds the provider of it.
 */
class BrowserService(val contextProvider: AppContextProvider)
