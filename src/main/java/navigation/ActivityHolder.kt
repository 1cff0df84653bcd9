package navigation

import android.app.Activity

/**
 * Holds the activity that a card opens its screen from; cards keep it through a weak reference,
 * so the screen that shows them holds it.
 */
class ActivityHolder(@JvmField val activity: Activity)
