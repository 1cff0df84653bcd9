/*
 * Measures the pixel bounds of a text range. Plain ranges take a single getTextBounds call.
 * Otherwise segment widths between metric-affecting span edges are summed, each segment measured
 * with the paint as its spans modify it.
 */
package text.layout

import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.max
import kotlin.math.min

object TextBoundsMeasurer {
    @JvmStatic
    fun measureTextBounds(
        paint: TextPaint,
        text: CharSequence,
        start: Int,
        end: Int
    ): Rect {
        // Starting at start - 1 also catches a span edge exactly at start. Getting end back means
        // no edge inside the range, so the base paint serves.
        if (text !is Spanned
            || text.nextSpanTransition(
                start - 1, end,
                MetricAffectingSpan::class.java
            ) == end
        ) {
            val bounds = Rect()
            // getTextBounds taking a CharSequence exists from API 29; older releases need a
            // String.
            if (Build.VERSION.SDK_INT >= 29) {
                paint.getTextBounds(text, start, end, bounds)
            } else {
                paint.getTextBounds(text.toString(), start, end, bounds)
            }
            return bounds
        }

        var segStart = start
        var segEnd: Int
        val bounds = Rect()
        val tmp = Rect()
        val tp = TextPaint()
        while (segStart < end) {
            segEnd = text.nextSpanTransition(
                segStart, end,
                MetricAffectingSpan::class.java
            )
            val spans = text.getSpans(
                segStart, segEnd,
                MetricAffectingSpan::class.java
            )
            // Reset to the base paint so the previous segment's spans do not carry over.
            tp.set(paint)
            for (span in spans) {
                if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                    span.updateMeasureState(tp)
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                tp.getTextBounds(text, segStart, segEnd, tmp)
            } else {
                tp.getTextBounds(text.toString(), segStart, segEnd, tmp)
            }
            // Left stays 0, widths add up, and top and bottom widen from 0. Segments 10 and 15
            // wide with tops -8 and -12 give right 25 and top -12.
            bounds.right += tmp.width()
            bounds.top = min(bounds.top, tmp.top)
            bounds.bottom = max(bounds.bottom, tmp.bottom)
            segStart = segEnd
        }
        return bounds
    }
}
