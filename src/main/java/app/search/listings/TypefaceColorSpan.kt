/*
 * Text span that applies a fixed typeface and color to its range.
 */
package app.search.listings

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceColorSpan(
    val typeface: Typeface,
    val color: Int
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
        paint.color = color
    }

    /**
     * Setting the typeface here too keeps measured text width matching the drawn glyphs.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
        paint.color = color
    }
}
