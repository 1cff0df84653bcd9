/*
 * Plays several roles, and the constructor decides which one through the untyped context field. As
 * timed entries it exposes exactly one entry, at time 0, whose listings are the whole payload
 * list. As an insets listener it mirrors insets into a CollapsingToolbarLayout. initializeFlags
 * sets up a shared flag store once, under that store's lock: it reads app metadata, binds shared
 * preferences, publishes a reader and then loads the configuration. A flags value of 1 marks a
 * LazyPackageFragment payload for toString.
 */
package ads

import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import availability.PlayServicesHelper
import client.AdsClientRegistry
import com.google.android.material.appbar.CollapsingToolbarLayout
import descriptors.SourceMarker
import fragments.LazyPackageFragment
import insets.InsetsListener
import insets.InsetsSnapshot
import app.packageinfo.PackageHelperHolder
import timeline.TimedEntries
import util.Helpers

import java.util.Collections

class ContextFlagsLoader : SourceMarker, TimedEntries, InsetsListener {
    val flags: Int
    val context: Any?

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        // The stored insets are replaced, and a layout pass is requested, only when the new value
        // differs from the stored one. The new value is the insets if the layout fits system
        // windows, otherwise null. Repeated identical insets therefore cause no relayout.
        if ((context as CollapsingToolbarLayout).E != (
            if (context.getFitsSystemWindows()) {
                insets
            } else {
                null
            }
        )
        ) {
            (context).E = if (context.getFitsSystemWindows()) {
                insets
            } else {
                null
            }
            context.requestLayout()
        }
        // Returns the insets with system window insets consumed, whether or not the stored value
        // changed.
        return insets.impl.consumeSystemWindowInsets()
    }

    override fun getValueAt(index: Int): Long {
        // Only index 0 exists, matching getCount of 1, so any other index fails the argument
        // check.
        Helpers.checkArgument(index == 0)
        return 0L
    }

    override fun getListings(timeUs: Long): List<*> {
        // A negative time gives an empty list, and any time from 0 up gives the whole payload
        // list, so getListings(0) and getListings(5000) return the same list.
        return if (timeUs >= 0L) {
            context as List<*>
        } else {
            Collections.emptyList<Any?>()
        }
    }

    fun initializeFlags(): Any? {
        var appContext = context as Context
        val flagBackend = FlagBackend.instance
        val flagStore = AdsClientRegistry.instance.flagStore
        // ready is checked before and after taking the store's lock, so concurrent callers that
        // find it already set skip the setup entirely.
        if (!flagStore.ready) {
            synchronized(flagStore.lock) {
                if (!flagStore.ready) {
                    if (!flagStore.initializing) {
                        flagStore.initializing = true
                    }
                    // Falls back to the given context when it has no application context.
                    val baseContext = if (appContext.applicationContext == null) {
                        appContext
                    } else {
                        appContext.applicationContext
                    }
                    flagStore.context = baseContext

                    try {
                        // 128 is PackageManager.GET_META_DATA; a missing package or a null along
                        // the way leaves metaData unset instead of failing initialization.
                        flagStore.metaData = PackageHelperHolder.getInstance(baseContext).getApplicationInfo(128, flagStore.context.packageName).metaData
                    } catch (e4: NullPointerException) {

                    } catch (e1: PackageManager.NameNotFoundException) {
                    }

                    try {
                        val canceledNotification = PlayServicesHelper.canceledNotification
                        var remoteContext: Context? = null
                        try {
                            // Flag 3 combines CONTEXT_INCLUDE_CODE and CONTEXT_IGNORE_SECURITY. If
                            // that package is absent, the application context is used, and if that
                            // is also null the original context is kept.
                            remoteContext = appContext.createPackageContext("com.google.android.gms", 3)
                        } catch (e3: PackageManager.NameNotFoundException) {
                        }

                        if (remoteContext == null) {
                            remoteContext = appContext.applicationContext
                        }

                        if (remoteContext != null) {
                            appContext = remoteContext
                        }

                        val flagSource = AdsClientRegistry.instance.flagSource
                        val preferences = appContext.getSharedPreferences("google_ads_flags", 0)
                        flagStore.preferences = preferences
                        // The store is registered as a listener, so it hears later edits to these
                        // preferences.
                        preferences?.registerOnSharedPreferenceChangeListener(flagStore)
                        val flagProvider = FlagReader(flagStore)
                        ProjectDao.current.set(flagProvider)
                        flagStore.loadFlagConfiguration()
                        // ready is set only after loading completes. If any earlier step throws,
                        // it stays false and a later call retries the setup.
                        flagStore.ready = true
                    } finally {
                        // The finally block clears initializing and opens the latch even when
                        // setup throws, so threads waiting on initLatch are released.
                        flagStore.initializing = false
                        flagStore.initLatch.open()
                    }
                }
            }
        }
        // Returns null in every case; the work is the effect on the shared flag store.
        return null
    }

    override fun getCount(): Int = 1

    constructor(flags: Int, payload: Any?) {
        this.flags = flags
        context = payload
    }

    constructor(packageFragment: LazyPackageFragment) : this(1, packageFragment)

    override fun findFirstIndex(timeUs: Long): Int {
        // With the single entry at time 0, a negative time gives 0 as the first entry at or after
        // it. Any later time has none, so it gets -1.
        return if (timeUs < 0L) {
            0
        } else {
            -1
        }
    }

    override fun toString(): String {
        // Only flags value 1, set by the LazyPackageFragment constructor, gets a custom string
        // showing the fragment and its binary class keys.
        return when (this.flags) {
            1 -> {
                val packageFragment = context as LazyPackageFragment
                "$packageFragment: ${packageFragment.binaryClasses.keys}"
            }

            else -> super.toString()
        }
    }
}
