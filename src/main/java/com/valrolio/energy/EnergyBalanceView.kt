/*
 * Compound view with two seven-row rating scales, DPE and GES, each with a cursor label placed
 * beside one row. The constructor inflates the layout and collects the rows. It then reads XML
 * attributes that show or hide each scale, place and label its cursor, and style titles and rows.
 * The public setters change visibility or move a cursor later. Cursor placement goes through the
 * id arrays in the companion, not through the row lists.
 */
package com.valrolio.energy

import com.valrolio.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

class EnergyBalanceView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Rows A to G of each scale, used only for restyling text. listOfNotNull drops any id not
     * found, so either list can hold fewer than seven.
     */
    private val dpeItems: List<EnergyItemView>
    private val gesItems: List<EnergyItemView>
    private val dpeGroup: Group
    private val gesGroup: Group
    private val dpeCursor: TextView
    private val gesCursor: TextView
    private val gesTitle: TextView

    init {

        // attachToRoot true adds the inflated children to this view, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.energy_balance_layout, this, true)

        dpeItems = listOfNotNull<EnergyItemView>(
            findViewById(R.id.energyItemA),
            findViewById(R.id.energyItemB),
            findViewById(R.id.energyItemC),
            findViewById(R.id.energyItemD),
            findViewById(R.id.energyItemE),
            findViewById(R.id.energyItemF),
            findViewById(R.id.energyItemG)
        )

        gesItems = listOfNotNull<EnergyItemView>(
            findViewById(R.id.energyGesItemA),
            findViewById(R.id.energyGesItemB),
            findViewById(R.id.energyGesItemC),
            findViewById(R.id.energyGesItemD),
            findViewById(R.id.energyGesItemE),
            findViewById(R.id.energyGesItemF),
            findViewById(R.id.energyGesItemG)
        )

        dpeGroup = findViewById<Group>(R.id.dpeGroup)!!
        gesGroup = findViewById<Group>(R.id.gesGroup)!!
        dpeCursor = findViewById<TextView>(R.id.energyCursor)!!
        gesCursor = findViewById<TextView>(R.id.energyGesCursor)!!
        val dpeTitle = findViewById<TextView>(R.id.EnergyDPETitle)!!
        gesTitle = findViewById<TextView>(R.id.EnergyGesTitle)!!

        // Read and apply the attributes from XML
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EnergyBalanceView, 0, 0)
        // recycle in finally releases the TypedArray even if applying an attribute throws.
        try {
            // Title
            val energyScoreTitleTextAppearance = typedArray.getResourceId(R.styleable.EnergyBalanceView_scoreTitleTextAppearance, R.style.TextAppearance_EnergyBalance_ScoreTitle)
            // Range
            val energyRangeTextAppearance = typedArray.getResourceId(R.styleable.EnergyBalanceView_rangeTextAppearance, R.style.TextAppearance_Body3)
            val energyTextAppearance = typedArray.getResourceId(R.styleable.EnergyBalanceView_energyTextAppearance, R.style.TextAppearance_Body3)

            // Both scales default to visible. Cursor and appearances are applied only to a visible
            // scale, so a scale hidden from XML keeps the layout's own styles.
            val isDpe = typedArray.getBoolean(R.styleable.EnergyBalanceView_isDpeVisible, true)
            this.setDpeVisible(isDpe)
            if (isDpe) {
                // The defaults, an empty string and -1, are exactly what the setters ignore, so an
                // absent attribute leaves the cursor where the layout put it.
                val cursorValue = typedArray.getString(R.styleable.EnergyBalanceView_cursorValue) ?: ""
                val cursorPosition = typedArray.getInt(R.styleable.EnergyBalanceView_cursorPosition, -1)
                this.setCursorDpePosition(cursorPosition)
                this.setCursorDpeValue(cursorValue)
                dpeTitle.setTextAppearance(energyScoreTitleTextAppearance)

                dpeItems.forEach {
                    it.setCategoryTextAppearance(energyTextAppearance)
                    it.setRangeTextAppearance(energyRangeTextAppearance)
                }
            }

            val isGes = typedArray.getBoolean(R.styleable.EnergyBalanceView_isGesVisible, true)
            this.setGesVisible(isGes)
            if (isGes) {
                // The GES cursor has its own value and position attributes, while title and row
                // appearances are shared with DPE.
                val cursorValue = typedArray.getString(R.styleable.EnergyBalanceView_cursorValueGes) ?: ""
                val cursorPosition = typedArray.getInt(R.styleable.EnergyBalanceView_cursorPositionGes, -1)
                this.setCursorGesPosition(cursorPosition)
                this.setCursorGesValue(cursorValue)
                gesTitle.setTextAppearance(energyScoreTitleTextAppearance)

                gesItems.forEach {
                    it.setCategoryTextAppearance(energyTextAppearance)
                    it.setRangeTextAppearance(energyRangeTextAppearance)
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden scale takes no space.
     */
    fun setDpeVisible(isVisible: Boolean) {
        dpeGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setGesVisible(isVisible: Boolean) {
        gesGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * -1 means no change. Positions 0 to 6 put the cursor after that row and centre it on the row
     * by its top and bottom. 7 or more falls back to row A, so 3 anchors to energyItemD and 9 to
     * energyItemA. Other negative values throw ArrayIndexOutOfBoundsException.
     */
    fun setCursorDpePosition(value: Int)  {
        if (value == -1) return

        val endAnchor = if (value < 7) {
            dpeItemIds[value]
        } else dpeItemIds[0]

        val lp = dpeCursor.layoutParams as LayoutParams
        lp.startToEnd = endAnchor
        lp.topToTop = endAnchor
        lp.bottomToBottom = endAnchor

        // Assigning layoutParams back makes the view request a layout with the new constraints.
        dpeCursor.layoutParams = lp
    }

    /**
     * An empty string is ignored, so this setter cannot clear the cursor text.
     */
    fun setCursorDpeValue(value: String) {
        if (value.isEmpty()) return

        dpeCursor.text = value
    }

    /**
     * Same rules as setCursorDpePosition, applied to the GES row ids.
     */
    fun setCursorGesPosition(value: Int)  {
        if (value == -1) return

        val endAnchor = if (value < 7) {
            gesItemIds[value]
        } else gesItemIds[0]

        val lp = gesCursor.layoutParams as LayoutParams
        lp.startToEnd = endAnchor
        lp.topToTop = endAnchor
        lp.bottomToBottom = endAnchor

        gesCursor.layoutParams = lp
    }

    fun setCursorGesValue(value: String) {
        if (value.isEmpty()) return

        gesCursor.text = value
    }

    companion object {
        /**
         * A cursor position is an index into these arrays, so their order defines which row each
         * position means.
         */
        private val dpeItemIds = arrayOf(
            R.id.energyItemA,
            R.id.energyItemB,
            R.id.energyItemC,
            R.id.energyItemD,
            R.id.energyItemE,
            R.id.energyItemF,
            R.id.energyItemG
        )

        private val gesItemIds = arrayOf(
            R.id.energyGesItemA,
            R.id.energyGesItemB,
            R.id.energyGesItemC,
            R.id.energyGesItemD,
            R.id.energyGesItemE,
            R.id.energyGesItemF,
            R.id.energyGesItemG
        )
    }
}
