package core.scope;

import coroutines.CoroutineScopeOwner;

import dispatch.Dispatcher;

/**
 * A coroutine scope owner that also exposes the Dispatcher to run work on.
 */
public interface DispatcherProvider extends CoroutineScopeOwner {
    Dispatcher getDispatcher();
}
