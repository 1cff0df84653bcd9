package state

/**
 * Base of the app's actions: each subclass says what happened (a listing toggled, a project
 * selected, criteria applied...) and carries its values.
 */
abstract class Action
