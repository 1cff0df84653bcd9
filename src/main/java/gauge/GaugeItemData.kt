/*
 * A gauge segment that can travel in a Bundle or an Intent: writeToParcel writes its four fields,
 * and CREATOR reads them back in the same order.
 */
package gauge

import android.os.Parcel
import android.os.Parcelable

/**
 * One segment of a gauge: its colour, its text colour and text, and whether it is the selected one.
 */
data class GaugeItemData(
    val color: Int,
    val textColor: Int,
    val text: String,
    var selected: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (colour, text colour, text, flag) must match the read order in
     * createFromParcel. Swapping two writes would silently swap their values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(color)
        out.writeInt(textColor)
        out.writeString(text)
        // The flag is written as an Int, 1 or 0, and reads back as true only for 1.
        out.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GaugeItemData> {
            override fun createFromParcel(parcel: Parcel): GaugeItemData {
                return GaugeItemData(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt() == 1)
            }

            override fun newArray(size: Int): Array<GaugeItemData?> = arrayOfNulls(size)
        }
    }
}
