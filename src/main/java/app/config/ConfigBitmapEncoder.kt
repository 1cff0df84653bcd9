/*
 * Encodes bitmaps for the image loader's disk cache and, through two more entry points, removes
 * grouped runtime entries from a table and reads cached service settings by key. The two untyped
 * fields are shared by all three paths, and each path casts them to a different type, so they must
 * be set to match the method about to be called. encode and getEncodeStrategy serve the image
 * loader. applyToValues works on two mutable tables. getGservicesValue reads through a shared
 * cache that is guarded by its own lock.
 */
package app.config

import runtime.RuntimeKey
import runtime.RuntimeValue

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import actions.Action
import bitmaps.BitmapCache
import collect.ItemList
import collect.MutableItemList
import collect.MutableTable
import com.bumptech.glide.load.engine.Resource
import gservices.GservicesQuery
import com.bumptech.glide.load.EncodeStrategy as EncodeMode
import com.bumptech.glide.load.ResourceEncoder as FileEncoder
import com.bumptech.glide.load.Options as LoadOptions
import state.StateHelper

import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.k2_2
import com.google.android.gms.internal.measurement.m2_2
import com.google.android.gms.internal.measurement.n2_2
import com.google.android.gms.internal.measurement.o2_2
import com.google.android.gms.internal.measurement.x2_2
import com.google.android.gms.internal.measurement.zzhd

import java.io.File
import java.util.HashMap

class ConfigBitmapEncoder : FileEncoder {
    /**
     * Cast to BitmapCache in encode, to MutableTable in applyToValues and to x2_2 in
     * getGservicesValue; a value of any other type makes that method fail with ClassCastException.
     */
    @JvmField
    var gservicesContext: Any? = null
    /**
     * Cast to BitmapFileEncoder in encode, to MutableTable in applyToValues and to the String key
     * in getGservicesValue.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Unwraps the resource's BitmapDrawable and pairs its bitmap with the cache in a PooledBitmap,
     * so the delegate encoder writes the file; the delegate's result is returned unchanged.
     */
    override fun encode(o: Any?, file: File?, g: LoadOptions?): Boolean {
        val bitmap: Bitmap = ((o as Resource<*>).get() as BitmapDrawable).bitmap
        val bitmapCache: BitmapCache = gservicesContext as BitmapCache
        val pooledBitmap = PooledBitmap(bitmapCache, bitmap)
        return (delegate as BitmapFileEncoder).encode(pooledBitmap, file, g)
    }

    /**
     * TRANSFORMED tells the image loader to write the resource after transformations are applied,
     * not the source data.
     */
    override fun getEncodeStrategy(g: LoadOptions): EncodeMode {
        return EncodeMode.TRANSFORMED
    }

    /**
     * Removes the key's entry from the delegate table and then clears each removed value from the
     * context table, tagging every removal with an Action built from the same key; a missing key
     * does nothing.
     */
    fun applyToValues(key: RuntimeKey) {
        val removed = (delegate as MutableTable).remove(key)
        if (removed != null) {
            val table: MutableTable = gservicesContext as MutableTable
            if (removed is ItemList) {
                val list = removed as MutableItemList
                val content = list.content
                val size = list.size
                // Iterates up to the list's size, not the length of its backing content array,
                // which may be longer.
                for (i in 0 until size) {
                    StateHelper.removeEntry(table, content[i] as RuntimeValue, Action(2, key))
                }
            } else {
                StateHelper.removeEntry(table, removed as RuntimeValue, Action(2, key))
            }
        }
    }

    /**
     * Returns the cached value for the key, filling the cache by a prefix bulk query or a
     * single-key query on a miss; query failures yield null, not an exception.
     */
    fun getGservicesValue(): Any? {
        val holder = gservicesContext as x2_2
        val key = delegate as String
        val contentResolver: ContentResolver? = holder.a.contentResolver
        val cache: n2_2 = k2_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }

        var version: Any? = null
        var result: String? = null
        // The first call creates the map and registers a content observer; later calls clear every
        // map when the flag has been set, starting a new version object.
        synchronized(cache) {
            if (cache.b == null) {
                cache.a.set(false)
                cache.b = HashMap(16, 1.0f)
                cache.g = Any()
                contentResolver.registerContentObserver(
                    m2_2.a,
                    true,
                    o2_2(cache)
                )
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear()
                cache.c.clear()
                cache.d.clear()
                cache.e.clear()
                cache.f.clear()
                cache.g = Any()
                cache.h = false
            }

            // The version object captured here is compared after the unlocked query, so a result
            // fetched before a reset is not written into the cleared cache.
            version = cache.g
            // A cached entry is returned even if it is null, so known-missing keys skip the query.
            if (cache.b.containsKey(key)) {
                val cached = cache.b[key]
                if (cached != null) {
                    result = cached
                }
                return result
            }

            // Keys under a registered prefix are answered only from the one-time bulk load; if the
            // key is not in it, null is returned without a single-key query.
            for (prefix in cache.i) {
                if (key.startsWith(prefix)) {
                    if (!cache.h) {
                        val prefixes = cache.i
                        run loadPrefixes@{
                            val map = try {
                                GservicesQuery.queryPrefixes(contentResolver, prefixes, g0_2())
                            } catch (zzhd1: zzhd) {
                                return@loadPrefixes
                            }
                            // Keys already present in the four other maps are dropped from the
                            // bulk result so it does not overwrite them.
                            if (!map.isEmpty()) {
                                val keys = map.keys
                                keys.removeAll(cache.c.keys)
                                keys.removeAll(cache.d.keys)
                                keys.removeAll(cache.e.keys)
                                keys.removeAll(cache.f.keys)
                            }
                            if (!map.isEmpty()) {
                                if (cache.b.isEmpty()) {
                                    cache.b = map
                                } else {
                                    cache.b.putAll(map)
                                }
                            }
                            // Set only when the query succeeds, so after a failed bulk query the
                            // next call for a prefixed key tries again.
                            cache.h = true
                        }
                        if (cache.b.containsKey(key)) {
                            val cached = cache.b[key]
                            if (cached != null) {
                                result = cached
                            }
                            return result
                        }
                    }
                    return result
                }
            }
        }

        var stringOrNull: String?
        try {
            // Runs outside the lock, so other threads can use the cache while the content provider
            // is queried.
            stringOrNull = GservicesQuery.queryValue(contentResolver, key)
        } catch (zzhd1: zzhd) {
            return result
        }
        if (stringOrNull != null && stringOrNull.equals(null)) {
            stringOrNull = null
        }

        synchronized(cache) {
            // A reset during the query replaces the version object, so the stale result is
            // returned but not cached.
            if (version == cache.g) {
                cache.b.put(key, stringOrNull)
            }
        }

        if (stringOrNull == null) {
            return null
        }
        return stringOrNull
    }
}
