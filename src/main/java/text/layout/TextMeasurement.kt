/*
 * Measures one text and caches each result: boring-layout metrics, a copy without spans that leave
 * metrics alone, and a width built from both. getWidth prefers the boring width and otherwise
 * measures the stripped text, then pads for spacing.
 */
package text.layout

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import textspans.ExtraSpacingSpan
import textspans.SpacingSpan
import textutils.SpanChecks
import kotlin.math.ceil

class TextMeasurement(
    val text: CharSequence,
    val paint: TextPaint,
    val textDirection: Int,
) {
    /**
     * Computed on the first call only; null means the text is not boring.
     */
    fun getMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            val textDir = TextDirections.heuristicFor(textDirection)
            val textLength = text.length
            metrics = if (Build.VERSION.SDK_INT >= 33) {
                BoringMetrics.isBoring(text, paint, textDir)
            } else {
                // Below API 33, text that the direction heuristic reads as right-to-left is
                // reported as not boring without calling isBoring.
                if (textDir.isRtl(text, 0, textLength)) {
                    null
                } else BoringLayout.isBoring(text, paint, null)
            }
            metricsComputed = true
        }
        return metrics
    }

    @JvmField
    var strippedText: CharSequence? = null

    /**
     * Copies the text only when it has a CharacterStyle span that is not metric-affecting, and
     * removes such spans from the copy. The caller's text is never modified, and the result is
     * cached.
     */
    fun getStrippedText(): CharSequence {
        var text = strippedText
        if (text != null) {
            return text
        }
        text = this.text
        if (text is Spanned && SpanChecks.hasSpan(text, CharacterStyle::class.java)) {
            val spanned = text as Spanned
            var ssb: SpannableString? = null
            val spans = spanned.getSpans(0, text.length, CharacterStyle::class.java)
            if (spans?.isNotEmpty() == true) {
                for (span in spans) {
                    if (span !is MetricAffectingSpan) {
                        if (ssb == null) {
                            ssb = SpannableString(text)
                        }
                        ssb.removeSpan(span)
                    }
                }
            }
            text = ssb ?: text
        }
        strippedText = text
        return text
    }

    @JvmField
    var metrics: BoringLayout.Metrics? = null

    /**
     * Needed because a null metrics value is a valid cached answer.
     */
    @JvmField
    var metricsComputed = false

    /**
     * NaN marks a width not yet computed, since 0 is a valid width.
     */
    @JvmField
    var cachedWidth: Float = Float.NaN

    @JvmField
    var cachedSpacing: Float = Float.NaN

    fun getWidth(): Float {
        val cachedWidth = cachedWidth
        if (!cachedWidth.isNaN()) {
            return cachedWidth
        }

        // Use the width from the boring metrics when available,
        // otherwise measure the desired width of the stripped text
        val boring: BoringLayout.Metrics? = getMetrics()
        var width = boring?.width?.toFloat() ?: -1f

        if (width < 0) {
            val length = getStrippedText().length
            // Rounded up to whole pixels, so 40.2 becomes 41 before any padding.
            width = ceil(Layout.getDesiredWidth(getStrippedText(), 0, length, paint))
        }

        // Add half a pixel when spacing spans are present or the paint uses letter spacing
        if (width != 0f && (text is Spanned) &&
            (SpanChecks.hasSpan(text as Spanned, SpacingSpan::class.java)
                    || SpanChecks.hasSpan(text as Spanned, ExtraSpacingSpan::class.java))) {
            width += 0.5f
        } else if (width != 0f && paint.letterSpacing != 0f) {
            width += 0.5f
        }
        // A zero width is never padded; 41 with letter spacing is stored as 41.5.
        this.cachedWidth = width

        return width
    }
}
