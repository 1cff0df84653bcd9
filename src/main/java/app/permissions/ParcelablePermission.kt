/*
 * Wraps one permission value so it can travel in a Parcel and be compared by that value alone. The
 * constructor fills the derived fields once from the value. writeToParcel stores only the value,
 * and CREATOR rebuilds an instance through the same constructor, so the derived fields are
 * recomputed rather than parceled.
 */
package app.permissions

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable] holder of a [Xe.h_2] value.
 *
 * @param permission The value; null is replaced by the default value.
 */
class ParcelablePermission(permission: Xe.h_2?) : Xe.f_2, Parcelable {
    @JvmField
    val label: String

    @JvmField
    val permission: Xe.h_2

    @JvmField
    val category: Xe.c_2

    @JvmField
    val behavior: Xe.b_2

    @JvmField
    val isEnabled: Boolean

    init {
        // A null argument, including a null read back from a parcel, falls back to Xe.h_2.c, so
        // every field below is always derived from a non-null value.
        this.permission = permission ?: Xe.h_2.c
        label = this.permission.l()
        behavior = this.permission.h()
        category = this.permission.k()
        isEnabled = this.permission.n()
    }

    override fun B(): Xe.h_2 {
        return permission
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode depend only on the held value, and the derived fields follow from
        // it.
        return if (other is ParcelablePermission) permission == other.permission else false
    }

    override fun hashCode(): Int {
        return permission.hashCode()
    }

    override fun toString(): String {
        return permission.y(false)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(permission, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelablePermission> = object : Parcelable.Creator<ParcelablePermission> {
            override fun createFromParcel(source: Parcel): ParcelablePermission {
                val permission = source.readParcelable<Xe.h_2>(
                    Xe.h_2::class.java.classLoader
                )
                return ParcelablePermission(permission)
            }

            override fun newArray(size: Int): Array<ParcelablePermission?> {
                // Each slot holds a fresh default instance rather than null.
                return Array(size) { ParcelablePermission(null) }
            }
        }
    }

    /**
     * Creates an instance holding the default value.
     */
    constructor() : this(null)
}
