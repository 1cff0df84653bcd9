package app.services

import android.content.res.Resources

/**
 * Holds the application's resources.
 */
class ResourcesService(val resources: Resources)
