package app.services

import android.net.ConnectivityManager

/**
 * Holds the system connectivity manager.
 */
class ConnectivityService(val connectivityManager: ConnectivityManager)
