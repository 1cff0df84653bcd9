/*
 * Holds a listener and an entry list, both null until set.
 */
package store

/**
 * A view model's observable properties and the listener they report changes to.
 */
class StateStore(kind: Int) {
    var listener: Any? = null
    var entries: MutableList<*>? = null
}
