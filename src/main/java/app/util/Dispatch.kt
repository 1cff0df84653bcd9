/*
 * Subscribing starts the event, and the empty error handler keeps a failure from reaching RxJava's
 * global error hook.
 */
package app.util

import io.reactivex.rxjava3.core.Completable

/**
 * Sends a tracked event; a failure to send it is dropped.
 */
fun dispatch(event: Completable) {
    event.subscribe({ }, { })
}
