package app.services

import android.app.Application

/**
 * Holds the application object the service was built for.
 */
class ApplicationService(val application: Application)
