/*
 * Serves the Application as the data source's context, which lives as long as the process.
 */
package pushlaunch

import android.app.Application
import android.content.Context
import remote.RemoteDataSource

/**
 * Holds the application context that screens are started from.
 */
class ContextHolder(application: Application) : RemoteDataSource {
    override val context: Context = application
}
