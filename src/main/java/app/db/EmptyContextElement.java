/*
 * A coroutine context element that also serves as its own key, so a context can hold at most one
 * such element. Every operation except the fold O0 defers to the standard defaults, and O0 applies
 * the operation once to this element.
 */
package app.db;

/**
 * Context element that is its own key.
 */
public final class EmptyContextElement implements coroutines.CoroutineContext.Element, coroutines.CoroutineContext.Key<EmptyContextElement> {
    public static final EmptyContextElement instance = new EmptyContextElement();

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
    public final coroutines.CoroutineContext.Key<EmptyContextElement> getKey() {
        // The key is always the shared instance, even for an object made through the implicit
        // public constructor, so all such objects share one key.
        return instance;
    }

    @Override
    public final <E extends coroutines.CoroutineContext.Element> E get(coroutines.CoroutineContext.Key<E> otherKey) {
        return coroutines.CoroutineContext.Element.DefaultImpls.get(this, otherKey);
    }
}
