package app.actions

import state.Action

/**
 * Carries the code of the convenience (advanced criterion) that was toggled.
 */
class ConvenienceChanged(val code: Int) : Action()
