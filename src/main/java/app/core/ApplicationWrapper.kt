package app.core

import android.app.Application

/**
 * Hands the application on to the bindings that need it as a dependency of its own type.
 */
class ApplicationWrapper(@JvmField val application: Application)
