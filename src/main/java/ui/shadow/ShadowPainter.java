/*
 * Sets up paints and colour stops for drawing shadows. The constructor sets a black shadow colour.
 * setShadowColor keeps the colour's RGB and derives three alpha levels, 68, 20 and 0 out of 255,
 * putting the first on ambientPaint. The colour and position arrays are static, so every instance
 * shares them.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    public static final int[] shadowColors = new int[3];
    public final Path shadowPath = new Path();
    public final Paint shadowPaint;
    public final Paint transparentPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint spotPaint;
    public int colorComponentA;
    public int colorComponentB;
    public int colorComponentC;
    public static final float[] shadowPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public ShadowPainter() {
        // Safe before shadowPaint is assigned, because setShadowColor touches only ambientPaint,
        // which field initialisers create before this body runs.
        setShadowColor(Color.BLACK);
        this.transparentPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG. spotPaint is then built as a copy of this paint, so it
        // starts with the same flags and fill style.
        Paint paint = new Paint(4);
        this.shadowPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.spotPaint = new Paint(paint);
    }

    public final void setShadowColor(int shadowColor) {
        // For black, 0xFF000000 gives 0x44000000 here, 0x14000000 next and 0x00000000 last.
        this.colorComponentA = ColorUtils.withAlpha(shadowColor, 68);
        this.colorComponentB = ColorUtils.withAlpha(shadowColor, 20);
        int componentC = ColorUtils.withAlpha(shadowColor, 0);
        this.colorComponentC = componentC;
        this.ambientPaint.setColor(this.colorComponentA);
    }

}
