package app.actions

import state.Action

/**
 * Carries whether the toggled furnishing choice is the furnished one.
 */
class FurnishingChanged(val furnished: Boolean) : Action()
