/*
 * Wraps a coroutines Interceptor as an element that can be added to, removed from and looked up in
 * a CoroutineContext under one shared ElementKey. plus, minusKey and get defer to the standard
 * default implementations. O0 folds by applying the operation once, to the initial value and this
 * element.
 */
package app.db;

/**
 * Coroutine context element keyed by {@link ElementKey}.
 */
public final class CoroutineElement implements coroutines.CoroutineContext.Element {

    /**
     * One key object serves every instance, so a lookup by this key matches any CoroutineElement,
     * and a context holds at most one of them.
     */
    public static final ElementKey key = new ElementKey();

    public final coroutines.Interceptor delegate;

    public CoroutineElement(coroutines.Interceptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final coroutines.CoroutineContext plus(coroutines.CoroutineContext context) {
        return coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final coroutines.CoroutineContext minusKey(coroutines.CoroutineContext.Key<?> otherKey) {
        return coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, otherKey);
    }

    @Override
    public final Object O0(functions.Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public final coroutines.CoroutineContext.Key<CoroutineElement> getKey() {
        return key;
    }

    @Override
    public final <E extends coroutines.CoroutineContext.Element> E get(coroutines.CoroutineContext.Key<E> otherKey) {
        return coroutines.CoroutineContext.Element.DefaultImpls.get(this, otherKey);
    }

    /**
     * Key of {@link CoroutineElement}.
     */
    public static final class ElementKey implements coroutines.CoroutineContext.Key<CoroutineElement> {
    }
}
