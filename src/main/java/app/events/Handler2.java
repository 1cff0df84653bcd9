/*
 * Declares a generic receiver callback that takes one Event2 of type T.
 */
package app.events;

public interface Handler2<T> {
    interface Receiver<T> {
        void onReceive(Event2<T> ev);
    }
}
