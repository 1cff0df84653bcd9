/*
 * Implementations get every new value in turn, including null before any value exists.
 */
package app.observer

/**
 * Receives each new value of the data it watches; null when the data has none yet.
 */
interface DataObserver<T> {
    fun onChanged(new: T?)
}
