package actions

import state.Action

/**
 * Posted when the user presses back on the listing details screen.
 */
class BackPressedAction : Action()
