package app.services

/**
 * Permission checks need a context and requests an activity, so this holds the provider of both.
 */
class PermissionService(val contextProvider: AppContextProvider)
