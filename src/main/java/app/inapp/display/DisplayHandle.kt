/*
 * Parcelable handle carrying only a string id that keys into a process-wide registry of resolution
 * callbacks guarded by cacheLock. CustomDisplayAdapterWrapper stores a callback under a new id
 * before it creates the handle, and parceling writes and reads back only that id. A handle
 * recreated from a parcel in the same process therefore refers to the same registry entry, and
 * readString must yield a non-null id or the !! in createFromParcel throws.
 */
package app.inapp.display

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

public class DisplayHandle(public val id: String) : Parcelable {

    init {
        // Looks up the callback registered for this id.
        cacheLock.withLock {
            handleRegistry[id]
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DisplayHandle> = object : Parcelable.Creator<DisplayHandle> {
            override fun createFromParcel(parcel: Parcel): DisplayHandle {
                return DisplayHandle(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DisplayHandle?> {
                return arrayOfNulls(size)
            }
        }

        internal val handleRegistry = mutableMapOf<String, (CustomDisplayResolution) -> Unit>()

        internal val cacheLock = ReentrantLock()
    }
}
