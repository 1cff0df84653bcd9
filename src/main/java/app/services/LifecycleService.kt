package app.services

import android.app.Application

/**
 * Holds the application whose activity lifecycle it follows.
 */
class LifecycleService(val application: Application)
