package com.ixroro.gslwidget.energydiagnosis.light

import com.valrolio.android.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import gauge.GaugeItemData
import styleable.EnergyDiagnosisStyleable
import segment.RoundedSegmentView
import units.dpToPx

/**
 * The gauge view which is containing a number of segments each colored differently.<br>
 * The selected segment is shown as a text tag (selected item is changed using [selectedIndex]).<br>
 * The colors, text colors and texts of the segments are read from the view's attributes.<br>
 */
class EnergyDiagnosisLightGaugeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Set once the segments have been created; until then changing [selectedIndex] doesn't replace any views.
     */
    private var initialized = false

    private val itemMargin = dpToPx(1)
    private val selectedItemMargin = dpToPx(1)
    private val items = ArrayList<GaugeItemData>()
    private var itemCount = 0

    /**
     * The current selected index.
     */
    var selectedIndex = 0
        set(index) {
            // The old index is read before the field changes so the previous segment can be turned
            // back into a plain one.
            val oldIndex = field
            field = index
            // Replace the views only if they are different
            if (initialized && oldIndex != index) {
                // If the selected view is different replace the views positioned in the replaced positions
                // Deselect old selected item
                val oldItem = items[oldIndex]
                // Removing and re-adding at the same position keeps the child index equal to the
                // item index.
                oldItem.selected = false
                val rankSegment = createColoredView(oldIndex, oldItem.color)
                applyLayoutParams(rankSegment, oldIndex, itemMargin, dpToPx(10))
                removeViewAt(oldIndex)
                addView(rankSegment, oldIndex)
                // Select new selected item
                val newItem = items[index]
                // The selected item is shown as a 30dp text tag, while plain segments are 10dp
                // high.
                newItem.selected = true
                val rankTextView = createTextView(newItem.color, newItem.text, newItem.textColor)
                applyLayoutParams(rankTextView, index, selectedItemMargin, dpToPx(30))
                removeViewAt(index)
                addView(rankTextView, index)
            }

        }

    init {
        orientation = HORIZONTAL
        val typedArray = context.obtainStyledAttributes(attrs, EnergyDiagnosisStyleable.GaugeViewAttrs, 0, R.style.Widget_App_EnergyDiagnosisLightGauge)
        // A missing array attribute gives resource id 0, and getIntArray or getStringArray then
        // throws Resources.NotFoundException.
        val colorIds = typedArray.getResourceId(0, 0)
        val colorArray = typedArray.resources.getIntArray(colorIds)
        val textColorIds = typedArray.getResourceId(2, 0)
        val textColorArray = typedArray.resources.getIntArray(textColorIds)
        val textIds = typedArray.getResourceId(3, 0)
        val textArray = typedArray.resources.getStringArray(textIds)
        val initialSelectedIndex = typedArray.getInt(1, 0)
        typedArray.recycle()

        // Inflation fails with IllegalStateException on a size mismatch, e.g. 7 colors, 7 text
        // colors and 6 texts.
        check(colorArray.size == textColorArray.size && textColorArray.size == textArray.size) {
            "attributes must be an array with the same size. colors.size = ${colorArray.size}, textColors.size = ${textColorArray.size}, " +
                    "texts.size = ${textArray.size}"
        }

        itemCount = colorArray.size
        for (i in 0 until itemCount) {
            // Only the item at initialSelectedIndex is flagged, so an out-of-range value leaves
            // every segment plain.
            items.add(GaugeItemData(colorArray[i], textColorArray[i], textArray[i], i == initialSelectedIndex))
        }
        // initialized is still false here, so the setter only stores the value and touches no
        // views, which don't exist yet.
        selectedIndex = initialSelectedIndex
        initialized = true

        // Children are added in item order, so child index equals item index, which the
        // selectedIndex setter relies on.
        populateViews()
    }

    private fun setTextAppearance(textView: TextView) {
        textView.setTextAppearance(R.style.TextAppearance_EnergyGauge_Rank)
    }

    private fun createColoredView(currentIndex: Int, color: Int): RoundedSegmentView {
        return RoundedSegmentView(
            context
        ).apply {
            setColor(color)
            // Only the first and last segments get rounded ends; a single segment is rounded on
            // both.
            setRoundedStart(currentIndex == 0)
            setRoundedEnd(currentIndex == itemCount - 1)
        }
    }

    private fun createTextView(backgroundColor: Int, text: String, textColor: Int): TextView {
        return TextView(
            context
        ).apply {
            this.text = text
            setTextAppearance(this)
            gravity = Gravity.CENTER
            // This background must inflate to a GradientDrawable, or the cast below throws
            // ClassCastException.
            setBackgroundResource(R.drawable.bg_energy_gauge_rank)
            setTextColor(textColor)

            (background as GradientDrawable).setColor(backgroundColor)
        }
    }

    private fun populateViews() {
        for (i in 0 until itemCount) {
            val currentItem = items[i]
            val currentItemColor = currentItem.color
            val newView: View
            if (currentItem.selected) {
                newView = createTextView(currentItemColor, currentItem.text, currentItem.textColor)
                applyLayoutParams(newView, i, selectedItemMargin, dpToPx(30))
            } else {
                newView = createColoredView(i, currentItemColor)
                applyLayoutParams(newView, i, itemMargin, dpToPx(10))
            }
            addView(newView)
        }
    }

    /**
     * The first item doesn't need a start margin and the last item doesn't need an end margin so they are removed.
     */
    private fun applyLayoutParams(view: View, currentIndex: Int, margin: Int, height: Int) {
        view.apply {
            // Width 0 with weight 1 gives every child an equal share of the row, e.g. 1/7 each for
            // 7 items, before margins.
            layoutParams = LinearLayout.LayoutParams(0, height).apply {
                gravity = Gravity.CENTER
                weight = 1f

                // Two neighbours end up 2dp apart, 1dp from each side's margin.
                if (currentIndex != 0) {
                    marginStart = margin
                }

                if (currentIndex != itemCount - 1) {
                    marginEnd = margin
                }
            }
        }
    }

    //region State

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is GaugeSavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            // Handle properties
            items.clear()
            removeAllViews()
            initialized = false
            selectedIndex = state.selectedIndex
            // itemCount must be restored before populateViews, since rounding and margins depend
            // on it.
            itemCount = state.itemCount
            items.addAll(state.dataList)

            populateViews()

            initialized = true
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The items also carry their selected flags, so the selection is saved twice.
        return GaugeSavedState(items, itemCount, selectedIndex, super.onSaveInstanceState())
    }

    /**
     * List of items which was set in the gauge.<br>
     * @property dataList List of all the segment data with the information to create the view.
     * @property itemCount Count of segments which is already found in [dataList].
     * @property selectedIndex The index of the selected item.
     * @property state The saved state of the superclass.
     *
     **/
    class GaugeSavedState(
        val dataList: ArrayList<GaugeItemData>,
        val itemCount: Int,
        val selectedIndex: Int,
        val state: Parcelable?
    ) : BaseSavedState(state) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match createFromParcel: size, each item, itemCount, selectedIndex,
         * superclass state.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Handle properties
            out.writeInt(dataList.size)

            // Writing all elements in the data list to the parcel
            dataList.forEach {
                it.writeToParcel(out, flags)
            }

            out.writeInt(itemCount)
            out.writeInt(selectedIndex)
            out.writeParcelable(state, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GaugeSavedState> {
                override fun newArray(size: Int): Array<GaugeSavedState?> = arrayOfNulls(size)

                override fun createFromParcel(parcel: Parcel): GaugeSavedState {
                    // Restore properties
                    val size = parcel.readInt()
                    val dataList = ArrayList<GaugeItemData>(size)
                    // Create an object of every element in the data list, from the parcel
                    for (i in 0 until size) {
                        dataList.add(GaugeItemData.CREATOR.createFromParcel(parcel))
                    }
                    val itemCount = parcel.readInt()
                    val selectedIndex = parcel.readInt()
                    // A class loader is needed to create the superclass state's class when reading
                    // it back.
                    return GaugeSavedState(dataList, itemCount, selectedIndex, parcel.readParcelable(GaugeSavedState::class.java.classLoader))
                }
            }
        }
    }

    //endregion
}
