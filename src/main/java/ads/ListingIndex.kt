/*
 * Serves as a time-sorted store of listing lists, an id generator, a listing wrapper, a status
 * forwarder and a listener remover. The two untyped fields hold whatever the chosen constructor
 * put there. Each method casts entries and keys to the types it needs, so an instance works only
 * with the methods matching how it was built. generateIdFor relies on the map and lock from the
 * Int constructor. The time lookups need keys to be an ascending ArrayList<Long> with entries as a
 * parallel list.
 */
package ads

import android.app.AlertDialog
import android.os.RemoteException
import android.view.View

import callbacks.StatusCallback
import conversions.ConversionRepository
import dialogs.DialogController
import functions.Transformer
import app.listing5.Listing
import registry.ListenerRegistry
import app.snackbar.SnackbarPresenter
import status.StatusResult
import tasks.TaskCompleteListener
import tasks.TaskCompletion
import tasks.TaskHandle
import timeline.TimedEntries
import ui.ViewType
import util.Helpers

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

class ListingIndex : StatusCallback, TaskCompleteListener, TimedEntries, Transformer {
    constructor(capacity: Int) {
        // A capacity of 6 selects two atomic counters; any other value builds the map and lock
        // that generateIdFor uses.
        when (capacity) {
            6 -> {
                entries = AtomicInteger()
                keys = AtomicInteger()
            }

            else -> {
                entries = LinkedHashMap<Any?, Any?>()
                keys = ReentrantLock()
            }
        }
    }

    /**
     * Typed Any? because its class depends on the constructor, for example a map, a counter, a
     * list, a registry, a repository or a dialog.
     */
    val entries: Any?
    val keys: Any?

    override fun getValueAt(index: Int): Long {
        // index must lie in 0 until keys.size, otherwise an argument check fails.
        Helpers.checkArgument(index >= 0)
        keys as ArrayList<Long>
        Helpers.checkArgument(index < keys.size)
        return (keys[index] as Number).toLong()
    }

    override fun getListings(timeUs: Long): List<*> {
        keys as ArrayList<Long>
        // binarySearch requires keys sorted ascending.
        var index = Collections.binarySearch(keys, timeUs)
        if (index >= 0) {
            // Step back to the first of several equal entries.
            while (index - 1 >= 0 && keys[index - 1].compareTo(timeUs) == 0) {
                index--
            }
        } else {
            // A miss returns minus the insertion point minus 1, so this yields the last key below
            // timeUs. For keys [10, 20, 30] and timeUs 25 the search gives -3, so index becomes 1
            // (key 20). A time before the first key gives -1.
            index = -(index + 2)
        }
        if (index == -1) {
            return Collections.emptyList<Any?>()
        }
        // entries must run parallel to keys, holding one listing list per time.
        return (entries as ArrayList<*>)[index] as List<*>
    }

    fun wrapListings(listings: List<Listing>): List<app.callbacks4.ListingViewModel> {
        return listings.map {
            app.callbacks4.ListingViewModel(
                it,
                entries as ConversionRepository,
                keys as SnackbarPresenter,
            )
        }
    }

    override fun apply(value: Any?): Any {
        return wrapListings(value as List<Listing>)
    }

    override final fun deliver(result: StatusResult) {
        try {
            (entries as StatusReceiver).setEventListener(result.unwrap())
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
        }
    }

    fun generateIdFor(viewType: ViewType, identifier: String?): Int {
        if (identifier == null) {
            return View.generateViewId()
        }
        // The same identifier and view type always map to the same stored id, while a null
        // identifier gets a fresh id on every call.
        val key = "$identifier:$viewType"
        keys as ReentrantLock
        // The lock makes the lookup and insert one step, so two threads asking for the same key
        // cannot store different ids.
        keys.lock()

        var id:Int
        try {
            entries as LinkedHashMap<String, Any?>
            var stored: Any? = entries[key]
            if (stored == null) {
                id = View.generateViewId()
                entries[key] = id
                stored = id
            }
            id = (stored as Number).toInt()
        } finally {
            keys.unlock()
        }
        return id
    }

    override fun getCount(): Int = (keys as ArrayList<*>).size

    override fun removeListener(task: TaskHandle) {
        val registry = entries as ListenerRegistry
        synchronized<Unit>(registry.lock) {
            // Removes the stored TaskCompletion from the registry's listeners while holding the
            // registry's lock.
            registry.listeners.remove(keys as TaskCompletion)
        }
    }

    override fun findFirstIndex(timeUs: Long): Int {
        keys as ArrayList<Long>
        var index = Collections.binarySearch(keys, timeUs)
        if (index < 0) {
            // A miss gives the insertion point, which is the first key greater than timeUs. For
            // keys [10, 20, 20, 30] and timeUs 15 this gives 1.
            index = index.inv()
        } else {
            // Skip past all entries equal to the searched value.
            val size = keys.size
            // On a hit the loop moves past every equal key. For keys [10, 20, 20, 30] and timeUs
            // 20 it stops at 3 (key 30), while timeUs 30 runs off the end and returns -1.
            while (++index < size && keys[index].compareTo(timeUs) == 0) {
            }
        }
        return if (index < keys.size) {
            index
        } else {
            -1
        }
    }

    constructor(id: DialogController, properties: AlertDialog) {
        entries = properties
        keys = id
    }

    constructor(payload: Any?, timestamp: Any?) {
        entries = payload
        keys = timestamp
    }
}
