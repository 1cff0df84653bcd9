/*
 * Turns a listener list into an Observable. Each subscriber gets its own listener, which forwards
 * non-null values until it is disposed.
 */
package operators

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import subjects.ListenerList

/**
 * The values posted to a listener list as a stream: a subscriber first gets the latest value, if
 * one was posted, then each new one; disposing removes its listener.
 */
class RefSource(val listeners: ListenerList<*>) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val list = listeners as ListenerList<Any?>
        val listener: (Any?) -> Unit = { value -> if (value != null) observer.onNext(value) }
        // onSubscribe comes before any value, as the Observer contract requires, and its
        // disposable removes exactly this subscriber's listener.
        observer.onSubscribe(Disposables.fromAction { list.remove(listener) })
        list.latest?.let { observer.onNext(it) }
        list.add(listener)
    }
}
