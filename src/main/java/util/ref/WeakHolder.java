/*
 * Holds at most one value through a weak reference, so the holder alone does not keep it alive.
 * getRef returns null when nothing was set, after setting null, or once the value has been
 * collected.
 */
package util.ref;

import javax.inject.Singleton;

import java.lang.ref.WeakReference;

@Singleton
public final class WeakHolder<T> {
    private WeakReference<T> ref;

    public WeakHolder() {
    }

    public WeakHolder(int i) {
    }

    public final T getRef() {
        WeakReference<T> weakReference = this.ref;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void setRef(T t) {
        // Null clears the reference instead of wrapping null in a WeakReference.
        if (t != null) {
            this.ref = new WeakReference<>(t);
        } else {
            this.ref = null;
        }
    }
}
