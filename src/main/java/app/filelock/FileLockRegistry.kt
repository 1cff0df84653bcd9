package app.filelock

import cache.FileCache
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class FileLockRegistry(filename: String, withCache: Boolean) {

    // Every instance created for the same file name shares one lock.
    val lock: ReentrantLock = synchronized(Companion) {
        lockRegistry.getOrPut(filename) { ReentrantLock() }
    }

    val fileCache = if (withCache) FileCache(filename) else null

    companion object {
        val lockRegistry = LinkedHashMap<String, ReentrantLock>()
    }
}
