/*
 * Computes height constraints for a given number of text lines by measuring sample text once and
 * reusing the result. measureSize lazily lays out one and two lines of sample text and stores the
 * single-line height and the extra height per added line. It then derives the min height for
 * maxLines. Factory.obtain reuses the passed-in cache, or else the static cachedInstance, when
 * layout direction, resolved style, density and span style all match. Otherwise it builds a new
 * cache and makes it the static instance.
 */
package app.lambdas;

import app.mappers.ApiHub;
import app.mappers.ParagraphFactory;
import app.mappers.TextStyle;

import fonts.FontFamily.SpanStyle;

import unit.Constraints;
import unit.ConstraintsBuilder;
import unit.Density;
import unit.DensityValues;
import unit.LayoutDirection;

public final class TextLayoutCache {
    /**
     * Shared by all callers of Factory.obtain and replaced each time a new cache has to be built.
     */
    public static TextLayoutCache cachedInstance;
    public final LayoutDirection constraints;
    public final DensityValues density;
    public final SpanStyle fontFamilyResolver;
    public final TextStyle resolvedStyle;
    public final TextStyle textStyle;
    /**
     * NaN means not yet measured; lineHeight and lineHeightDelta are filled together on the first
     * measureSize call and reused after that.
     */
    public float lineHeight;
    public float lineHeightDelta;

    public TextLayoutCache(LayoutDirection layoutDirection, TextStyle textStyle, DensityValues density, SpanStyle spanStyle) {
        this.constraints = layoutDirection;
        this.textStyle = textStyle;
        this.density = density;
        this.fontFamilyResolver = spanStyle;
        this.resolvedStyle = ApiHub.resolveStyle(textStyle, layoutDirection);
        this.lineHeight = Float.NaN;
        this.lineHeightDelta = Float.NaN;
    }

    public final long measureSize(long inputConstraints, int maxLines) {
        float t80 = this.lineHeight;
        float t50 = this.lineHeightDelta;
        if (Float.isNaN(t80) || Float.isNaN(t50)) {
            // Measure one and two sample lines once, then cache the line height and the per-line delta.
            String SAMPLE_LINE = SampleText.SAMPLE_LINE;
            long b = ConstraintsBuilder.buildDefault(0, 0, 15);
            DensityValues densityValues = density;
            SpanStyle resolver = fontFamilyResolver;
            t80 = ParagraphFactory.create(SAMPLE_LINE, resolvedStyle, b, densityValues, resolver, 1).getHeight();
            String SAMPLE_TEXT = SampleText.SAMPLE_TEXT;
            b = ConstraintsBuilder.buildDefault(0, 0, 15);
            // The delta is the two-line height minus the one-line height; for example, heights of
            // 20 and 38 give lineHeight 20 and lineHeightDelta 18.
            t50 = ParagraphFactory.create(SAMPLE_TEXT, resolvedStyle, b, densityValues, resolver, 2).getHeight() - t80;
            this.lineHeight = t80;
            this.lineHeightDelta = t50;
        }
        int maximumHeight;
        // A single line keeps the incoming min height; otherwise min height is one line plus a
        // delta per extra line, e.g. lineHeight 20, delta 18, maxLines 3 gives round(18*2+20)=56,
        // then clamped to 0..max height.
        if (maxLines == 1) {
            maximumHeight = Constraints.minHeight(inputConstraints);
        } else {
            maximumHeight = Math.round(t50 * (float) (maxLines - 1) + t80);
            if (maximumHeight < 0) {
                maximumHeight = 0;
            }
            if (maximumHeight > Constraints.maxHeight(inputConstraints)) {
                maximumHeight = Constraints.maxHeight(inputConstraints);
            }
        }
        int maxHeight = Constraints.maxHeight(inputConstraints);
        // Width bounds and max height pass through unchanged; only the min height is replaced.
        return ConstraintsBuilder.build(Constraints.minWidth(inputConstraints), Constraints.maxWidth(inputConstraints), maximumHeight, maxHeight);
    }

    public static final class Factory {

        public static TextLayoutCache obtain(TextLayoutCache cache, LayoutDirection layoutInputs, TextStyle style, Density density, SpanStyle spanStyle) {
            // Layout direction and span style are matched by reference, the style by equals after
            // resolving it again, and density by its density value alone.
            if (cache != null && layoutInputs == cache.constraints && ApiHub.resolveStyle(style, layoutInputs).equals(cache.textStyle) && density.getDensity() == cache.density.density && spanStyle == cache.fontFamilyResolver) {
                return cache;
            } else {
                TextLayoutCache someCache = cachedInstance;
                if (someCache != null && layoutInputs == someCache.constraints && ApiHub.resolveStyle(style, layoutInputs).equals(someCache.textStyle) && density.getDensity() == someCache.density.density && spanStyle == someCache.fontFamilyResolver) {
                    return someCache;
                } else {
                    TextStyle resolvedStyle = ApiHub.resolveStyle(style, layoutInputs);
                    float densityValue = density.getDensity();
                    float scaleFactor = density.getFontScale();
                    // A new DensityValues is built from the two numbers, so the cache keeps only
                    // the values and not the caller's Density object.
                    DensityValues identityDensity = new DensityValues(densityValue, scaleFactor);
                    TextLayoutCache newCache = new TextLayoutCache(layoutInputs, resolvedStyle, identityDensity, spanStyle);
                    cachedInstance = newCache;
                    return newCache;
                }
            }
        }

    }
}
