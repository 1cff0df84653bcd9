/*
 * Static helpers for paragraph text: two binary searches over sorted half-open ranges, one by
 * character offset and one by block index, plus a swap of empty content for Content.EMPTY, a
 * ProjectionKind-to-Variance mapping and a one-element set. findParagraphIndex logs warnings and
 * maps the final end offset to the last paragraph, while binarySearchParagraph returns the plain
 * negative insertion form.
 */
package app.text

import app.settings.ParagraphSettings
import app.content.Content
import app.strings.join
import app.logging.Logger
import app.analytics4.CurrentIdProvider
import app.mappers.ParagraphRange
import app.projection.ProjectionKind
import app.variance.Variance
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import java.util.Collections

open class ParagraphUtils: CurrentIdProvider {

    override fun currentId(): Any = (I4_2.b.get() as H4_2).f().toInt()
    companion object {
        // Mutable static slot shared by all callers, null until something assigns it.
        @JvmField
        var paragraphSettings: ParagraphSettings? = null

        /**
         * Returns [g], or [Content.EMPTY] when its cursor holds nothing.
         */
        @JvmStatic
        fun keepIfNonEmpty(g: Content): Content {
            // prepare() runs before count is read; a count of zero or less returns the shared
            // Content.EMPTY instead of g.
            g.cursor.prepare()
            return if (g.cursor.count <= 0) Content.EMPTY else g
        }

        @JvmStatic
        fun ProjectionKind.toProjection(): Variance = when (this) {
            ProjectionKind.STAR -> Variance.INV
            ProjectionKind.IN -> Variance.IN
            ProjectionKind.OUT -> Variance.OUT
        }

        /**
         * Returns index of paragraph containing the character at [index].
         */
        @JvmStatic
        fun findParagraphIndex(index: Int, paragraphs: List<ParagraphRange>): Int {
            // last() throws on an empty list, so paragraphs must be non-empty, sorted by position
            // and free of overlapping ranges.
            val paragraphLastEnd = paragraphs.last().end
            if (index > paragraphLastEnd) {
                Logger.warn("Index $index should be less or equal than last line's end $paragraphLastEnd")
            }
            var low = 0
            var high = paragraphs.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid]
                val comparison = when {
                    // Ranges are half-open. With [0,5) and [5,9), index 5 skips paragraph 0 (end 5
                    // <= 5) and lands in paragraph 1. Index 9 leaves the loop with low 2 and is
                    // mapped to the last paragraph below, while index 12 gives -3.
                    paragraph.start > index -> 1
                    paragraph.end <= index -> -1
                    else -> 0
                }
                when (comparison) {
                    -1 -> low = mid + 1
                    0 -> return mid
                    1 -> high = mid - 1
                }
            }
            // An index equal to the last end maps to the last paragraph; otherwise not found yields
            // the negative insertion form -(low + 1), which is never a valid index, so the warning
            // is logged.
            val paragraphIndex = if (index == paragraphLastEnd) paragraphs.lastIndex else -(low + 1)
            if (paragraphIndex in paragraphs.indices) return paragraphIndex
            Logger.warn("Found paragraph index $paragraphIndex should be in range [0, ${paragraphs.size}).\nDebug info: index=$index, paragraphs=[${paragraphs.join { "[${it.start}, ${it.end})" }}]")
            return paragraphIndex
        }

        /**
         * Returns index of paragraph whose block range holds [blockIndex], or -(insertion point + 1).
         */
        @JvmStatic
        fun binarySearchParagraph(blockIndex: Int, paragraphs: List<ParagraphRange>): Int {
            var low = 0
            var high = paragraphs.size - 1

            while (low <= high) {
                val mid = (low + high).ushr(1)
                val paragraph = paragraphs[mid]
                val comparison = when {
                    paragraph.blockStart > blockIndex -> 1
                    paragraph.blockEnd <= blockIndex -> -1
                    else -> 0
                }
                when (comparison) {
                    -1 -> low = mid + 1
                    0 -> return mid
                    1 -> high = mid - 1
                }
            }
            // The end of the last range gets no special case here: for blocks [0,3) and [3,7),
            // blockIndex 7 returns -3, and an empty list returns -1.
            return (-(low + 1))
        }

        @JvmStatic
        fun <T: Any?> singletonSet(element: T): Set<T> = Collections.singleton(element)
    }
}
