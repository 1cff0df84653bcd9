package app.services

/**
 * Dialogs need an activity, so this holds the provider of the current one.
 */
class DialogService(val contextProvider: AppContextProvider)
