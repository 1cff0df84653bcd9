package app.actions

import state.Action

/**
 * Carries the bedroom count code that was toggled.
 */
class RoomTypeChanged(val roomTypeCode: Int) : Action()
