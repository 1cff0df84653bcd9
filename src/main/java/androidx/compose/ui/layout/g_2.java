/*
 * An x_2 whose a() maps a point from space into placeable coordinates and returns the float held
 * in the low 32 bits of the result.
 */
package androidx.compose.ui.layout;

import functions.Function2;

import measure.LayoutCoordinates;

public final class g_2 extends x_2 {
    public g_2(Function2 impl) {
        super(impl);
    }

    @Override
    public final float a(float size, LayoutCoordinates space, LayoutCoordinates placeable) {
        // This is half of the high 32-bit field of space's size, for example 200 gives 100.0; it
        // goes in the high half of the packed point, with size in the low half.
        float half = (int) (space.getSize() >> 32) / 2.0f;
        return Float.intBitsToFloat((int) (placeable.localPositionOf(space, (long)(Float.floatToRawIntBits(half)) << 32 | Float.floatToRawIntBits(size) & 0xffffffffL) & 0xffffffffL));
    }
}
