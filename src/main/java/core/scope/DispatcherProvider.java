/*
 * Coroutine scope that also exposes the dispatcher its work should run on.
 */
package core.scope;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider extends CoroutineScope {
    CoroutineDispatcher getDispatcher();
}
