/*
 * submit takes the full list each time, and null is accepted.
 */
package app.list

/**
 * An adapter that takes its whole item list at once; the binding adapters hand bound lists to it.
 */
interface ListAdapter<T> {
    fun submit(items: List<T>?)
}
