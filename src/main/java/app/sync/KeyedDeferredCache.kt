/*
 * Fetches values per key through a remote store and records each fetch's Deferred in inFlight, so
 * a later call for the same key waits for the earlier fetch before starting its own. A
 * ReentrantLock guards the map and is held only around reads and writes, never across suspension.
 */
package app.sync

import android.content.Context
import app.container.ContainerParser
import kotlinx.coroutines.Dispatchers as DispatcherHolder
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class KeyedDeferredCache(context: Context) {

    val rateLimiter: Semaphore = Semaphore(6)
    val  localStore: LocalStore = LocalStoreImpl(context)
    val remoteStore: RemoteStore = RemoteStoreImpl(context)
    val inFlight = mutableMapOf<String, Deferred<Result<Any?>>>()
    val mutex = ReentrantLock()
    val dispatcher: CoroutineDispatcher = DispatcherHolder.dispatcher
    val scope = CoroutineScope(dispatcher + ContainerParser.newEmptyResult())

    suspend fun getOrFetch(key: String, path: List<Any>): Result<Any?> {
        // Wait for a fetch already running for this key before starting a new one.
        mutex.lock()
        try {
            inFlight[key]
        } finally {
            mutex.unlock()
        }?.await()
        // A new fetch starts even when the earlier one succeeded, and it replaces that entry in
        // the map.
        val job = scope.async { fetchRemote(key, path) }

        mutex.lock()
        try {
            inFlight[key] = job
            Unit
        } finally {
            mutex.unlock()
        }

        val value = job.await()
        return value
    }

    suspend fun prefetch(key: String) {
        withContext(dispatcher) { remoteStore.prefetch(key) }
    }

    private suspend fun fetchRemote(key: String, path: List<Any>) : Result<Any?> {
        return remoteStore.getOrFetch(key, path)
    }

}
