package state

/**
 * Base of the actions posted on the app's message bus; the action's type and fields are its whole
 * meaning.
 */
abstract class Action
