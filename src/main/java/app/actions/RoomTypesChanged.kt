package app.actions

import state.Action

/**
 * Carries the room count that was toggled.
 */
class RoomTypesChanged(val roomTypeLabel: Int) : Action()
