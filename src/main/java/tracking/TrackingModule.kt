package tracking

import android.app.Application

/**
 * Tracking module of the push client: the Application the push service starts from.
 */
class TrackingModule(val application: Application)
