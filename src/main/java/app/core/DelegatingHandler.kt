/*
 * Implements several callback interfaces in one class, and each override casts the shared target
 * to the type its interface needs, so an instance only works for the methods matching what it was
 * built with. apply and accept branch on kind, while the other methods ignore it.
 * updateRefreshRate derives frame timings from a display, and b compares two listing lists by id
 * and posts an ItemTask for each matching adapter item.
 */
package app.core

import android.util.Log
import android.view.Display

import app.ioc.ServiceResolver
import app.listing5.Listing
import app.results.ListingItem
import app.callbacks4.ListingViewModel
import app.tasks.ItemTask
import kotlin.jvm.functions.Function1 as ValueCallback
import kotlin.jvm.functions.Function1 as Converter
import model.MappedItem
import result.ConvertedValue
import kotlin.jvm.functions.Function1 as ItemTransform

// Runs one of several behaviours on [target]; [kind] selects which one.
class DelegatingHandler(
    val kind: Int,
    val target: Any?,
) : V7.f_2, io.reactivex.functions.Function,
    sf.d_2, sf.b_2,
    V7.m_2 {

    fun updateRefreshRate(primaryDisplay: Display?) {
        // target must be a d6.l_2 here; any other target throws ClassCastException.
        val helper = this.target as d6.l_2
        if (primaryDisplay != null) {
            // Frame duration in nanoseconds: at 60 Hz, 1e9 / 60 gives about 16,666,666.
            helper.k = (1000000000.0 / primaryDisplay.refreshRate).toLong()
            // Eighty percent of the frame duration, e.g. 16,666,666 * 80 / 100 = 13,333,332.
            helper.l = helper.k * 80 / 100
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display both fields get the same fixed value.
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun apply(t: Any?): Any? {
        // Kind 0 returns t cast unchanged, kind 1 runs target as a transform, and every other kind
        // runs target as a converter.
        when (this.kind) {
            0 -> {
                return t as Payload?
            }
            1 -> {
                return (this.target as ItemTransform).invoke(t) as MappedItem?
            }
            else -> {
                return (this.target as Converter).invoke(t) as ConvertedValue?
            }
        }
    }

    /**
     * Both arguments are unchecked casts to List<Listing>, so a list of another element type fails
     * only when id is read.
     */
    override fun b(oldValue: Any?, newValue: Any?): Any? {
        val oldItems = oldValue as List<Listing>
        val newItems = newValue as List<Listing>
        val existingListingsIds = oldItems.map { it.id }
        val propertiesIds = newItems.map { it.id }
        val propertiesIdsException = Of.t_2.G0(existingListingsIds, propertiesIds)

        val viewModel = this.target as ListingViewModel
        // Every shown item whose listing id is in the set gets a task posted for it.
        viewModel.adapter.items
            .filterIsInstance<ListingItem>()
            .filter { element -> propertiesIdsException.contains(element.listingId) }
            .map { element ->
                ServiceResolver.getInstance().execute(ItemTask(1, element))
            }

        return Of.t_2.L0(newItems)
    }

    override fun get(): Any? {
        return (this.target as com.google.android.exoplayer2.i_2).z
    }

    override fun accept(value: Any?) {
        // Both branches invoke target as a one-argument callback with the value.
        when (this.kind) {
            2 -> (this.target as ValueCallback).invoke(value)
            else -> (this.target as ValueCallback).invoke(value)
        }
    }
}
