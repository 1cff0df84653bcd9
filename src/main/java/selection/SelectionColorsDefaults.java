/*
 * Builds the default selection colours from one converted colour value, using the same colour at
 * 0.4 alpha for the background, and exposes them through a LocalValue whose lazy function (tag 0)
 * returns them.
 */
package selection;

import runtime.LocalValue;

import work.runtime.ColorConversions;

import graphics.Duration64;

public final class SelectionColorsDefaults {
    public static final LocalValue colorsHolder = new LocalValue(new SelectionLazyValue(0));
    public static final SelectionColors defaultColors;

    static {
        long j = ColorConversions.fromLong(4282550004L);
        defaultColors = new SelectionColors(j, Duration64.withAlpha(j, 0.4f));
    }
}
