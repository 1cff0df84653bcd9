/*
 * The capacity is only the map's initial size, not a limit; each key holds a list of values.
 */
package app.state

/**
 * Values a view model keeps by key; they are dropped when the view model is cleared.
 */
class ViewModelCache(capacity: Int) {
    val map = HashMap<String, MutableList<Any?>>(capacity)
}
