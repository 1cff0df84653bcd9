package persistence

/**
 * Database side of an app.analytics4.AppComponent.
 */
class DatabaseProvider
