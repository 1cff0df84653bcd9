/*
 * Caches the measured layout of one styled text so that repeated layout passes can skip rebuilding
 * the intrinsics or the whole result. updateDensity must set a density before layout runs, because
 * layout and createLayoutResult dereference it with !!. layout may first replace the constraints
 * through TextLayoutCache when minLines exceeds 1, then reuses or re-wraps the previous
 * TextLayoutResultInfo when it still fits. Otherwise it rebuilds MultiParagraphIntrinsics if they
 * are stale and hands a LayoutInput to createLayoutResult. history collects two-bit codes from
 * density changes and layout calls, and toString reports it.
 */
package app.lambdas

import D0.p0_2
import app.compose.RoundingUtils
import app.fonts.FontFamily
import collections.EmptyList
import app.mappers.LayoutInput
import app.mappers.MultiParagraphIntrinsics
import app.mappers.TextChange
import app.mappers.TextLayoutResultInfo
import app.mappers.TextStyle
import app.mappers.TextStyles
import app.units.Constraints
import app.units.ConstraintsFactory
import app.units.Density
import app.units.LayoutDirection

class MultiParagraphLayoutCache(
    var text: TextChange,
    var textStyle: TextStyle,
    var fontFamilyResolver: FontFamily.Resolver,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var placeholders: EmptyList?
) {
    var density: Density? = null
    var layoutDirection: LayoutDirection? = null
    /**
     * Packed form of the density, used for cheap equality checks. It stays
     * InlineDensity.UNSPECIFIED_VALUE until a density is stored.
     */
    var lastDensity: Long
    var textLayoutCache: TextLayoutCache? = null
    var intrinsics: MultiParagraphIntrinsics? = null
    var textLayoutResult: TextLayoutResultInfo? = null
    /**
     * Two-bit codes shifted in from the right: 01 for a density change and 11 for each layout
     * call. For example, starting at 0, one change and then one layout give (0 shl 2 or 1) shl 2
     * or 3 = 7. Codes older than 32 entries fall off the top of the Long.
     */
    var history: Long = 0L

    init {
        this.lastDensity = InlineDensity.UNSPECIFIED_VALUE
    }

    fun updateDensity(newDensity: Density?) {
        val previousDensity = this.density
        val packedDensity = if (newDensity != null) {
            InlineDensity.pack(newDensity.density, newDensity.l0())
        } else {
            InlineDensity.UNSPECIFIED_VALUE
        }

        when {
            // The first assignment only stores the density; history and the caches are left as
            // they are.
            previousDensity == null -> {
                this.density = newDensity
                this.lastDensity = packedDensity
                return
            }
            // An unchanged packed density is a no-op. A null density never takes this shortcut, so
            // switching to null always clears the caches.
            newDensity != null && lastDensity == packedDensity -> return
            else -> {
                density = newDensity
                lastDensity = packedDensity
                // Each event is recorded as two bits of history
                history = (history shl 2) or 1L
                // Dropping both caches forces the next layout to remeasure with the new density.
                intrinsics = null
                textLayoutResult = null
            }
        }
    }

    fun layout(constraints: Long, layoutDirection: LayoutDirection): Boolean {
        var layoutConstraints = constraints
        // Each call is logged, whether it ends up reusing the cached result or not.
        history = (history shl 2) or 3L

        // The cache is obtained from the previous one and stored back, and its measureSize output
        // replaces the incoming constraints for every step below.
        if (minLines > 1) {
            val newTextLayoutCache = TextLayoutCache.Factory.obtain(
                textLayoutCache,
                layoutDirection,
                textStyle,
                density!!,
                fontFamilyResolver
            )
            textLayoutCache = newTextLayoutCache
            layoutConstraints = newTextLayoutCache.measureSize(layoutConstraints, minLines)
        }

        val currentLayoutResult = textLayoutResult

        // Try reusing existing layout result if constraints match
        if (currentLayoutResult != null &&
            currentLayoutResult.intrinsics.intrinsics.a().not() &&
            layoutDirection == currentLayoutResult.paragraphInfo.h
        ) {
            val previousConstraints = currentLayoutResult.paragraphInfo.j
            // Besides exact equality under Constraints.b, a match also holds when the f and h
            // readings agree, the new e reading is not below the old height, and the old result is
            // single-line.
            val constraintsMatch = Constraints.b(layoutConstraints, previousConstraints) ||
                (Constraints.f(layoutConstraints) == Constraints.f(previousConstraints) &&
                    Constraints.h(layoutConstraints) == Constraints.h(previousConstraints) &&
                    !(Constraints.e(layoutConstraints) < currentLayoutResult.intrinsics.height) &&
                    !currentLayoutResult.intrinsics.isMultiline)

            if (constraintsMatch) {
                // Identical constraints return false to say nothing changed. A looser match
                // re-wraps the old layout input under the new constraints and returns true.
                if (Constraints.b(layoutConstraints, currentLayoutResult.paragraphInfo.j)) {
                    return false
                }
                textLayoutResult = createLayoutResult(
                    layoutDirection = layoutDirection,
                    constraints = layoutConstraints,
                    layoutInput = currentLayoutResult.intrinsics
                )
                return true
            }
        }

        var capturedIntrinsics = intrinsics
        // Intrinsics are rebuilt when absent, when the direction changed, or when a() reports
        // true. The direction is recorded here so that the next call can compare against it.
        if (capturedIntrinsics == null || layoutDirection != this.layoutDirection || capturedIntrinsics.a()) {
            this.layoutDirection = layoutDirection
            capturedIntrinsics = MultiParagraphIntrinsics(
                text = text,
                style = TextStyles.resolveStyle(textStyle, layoutDirection),
                placeholders = placeholders ?: EmptyList,
                density = density!!,
                fontFamilyResolver = fontFamilyResolver
            )
        }

        intrinsics = capturedIntrinsics
        val finalConstraints = FontSizeResolver.resolveMaxLines(
            layoutConstraints,
            softWrap,
            overflow,
            capturedIntrinsics.b()
        )

        // Some overflow modes without soft wrap allow only a single line
        val finalMaxLines = if (!softWrap && (overflow == 2 || overflow == 4 || overflow == 5) || maxLines < 1) 1 else maxLines
        textLayoutResult = createLayoutResult(
            layoutDirection = layoutDirection,
            constraints = layoutConstraints,
            layoutInput = LayoutInput(capturedIntrinsics, finalConstraints, finalMaxLines, overflow)
        )
        return true
    }

    fun createLayoutResult(
        layoutDirection: LayoutDirection,
        constraints: Long,
        layoutInput: LayoutInput
    ): TextLayoutResultInfo {
        // The width is the smaller of the intrinsics' b() and the input's width.
        val intrinsicWidth = minOf(layoutInput.intrinsics.b(), layoutInput.width).toFloat()
        val paragraphInfo = p0_2(
            text,
            textStyle,
            placeholders ?: EmptyList,
            maxLines,
            softWrap,
            overflow,
            density!!,
            layoutDirection,
            fontFamilyResolver,
            constraints
        )
        val textLayoutResult = TextLayoutResultInfo(
            paragraphInfo,
            layoutInput,
            ConstraintsFactory.constrain(
                constraints,
                ((RoundingUtils.ceilRound(intrinsicWidth).toLong() shl 32) or
                       (RoundingUtils.ceilRound(layoutInput.height).toLong() and 0xFFFFFFFFL))
            )
        )
        return textLayoutResult
    }

    override fun toString(): String {
        // Only the presence of the result is shown, not its content.
        val resultText = if (textLayoutResult != null) "<TextLayoutResult>" else "null"
        val densityValue = InlineDensity.describe(lastDensity)
        val constraintDescription = textLayoutResult?.paragraphInfo?.let { constraintsInfo ->
            Constraints(constraintsInfo.j)
        } ?: "null"

        return "MultiParagraphLayoutCache(" +
                "textLayoutResult=$resultText, " +
                "lastDensity=$densityValue, " +
                "history=$history, " +
                "constraints=$constraintDescription)"
    }
}
