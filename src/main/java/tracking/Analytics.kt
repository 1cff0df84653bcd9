package tracking

import app.analytics.model.DefaultScreen
import app.tracking.ErrorNotice

/**
 * The analytics a screen tracker reports through; the IoC container holds the one in use.
 */
interface Analytics {

    fun track(notice: ErrorNotice)

    fun track(screen: DefaultScreen)
}
