/*
 * Each method forwards its arguments unchanged to a single framework call and adds no version
 * checks of its own.
 */
package compat.graphics;

import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

// Thin wrappers around framework APIs added in API level 29.
public final class GraphicsCompat {

    public static Typeface.CustomFallbackBuilder createFallbackBuilder(FontFamily family) {
        // The given family becomes the first family of the new builder.
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static void setRenderNodeAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

}
