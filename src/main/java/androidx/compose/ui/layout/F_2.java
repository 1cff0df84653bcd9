/*
 * An x_2 whose a() maps a point from space into placeable coordinates and returns the float held
 * in the high 32 bits of the result.
 */
package androidx.compose.ui.layout;

import functions.Function2;

import measure.LayoutCoordinates;

public final class F_2 extends x_2 {
    public F_2(Function2 impl) {
        super(impl);
    }

    @Override
    public final float a(float size, LayoutCoordinates space, LayoutCoordinates placeable) {
        // This is half of the low 32-bit field of space's size, for example 100 gives 50.0; it
        // goes in the low half of the packed point, with size in the high half.
        float half = (int) (space.getSize() & 0xffffffffL) / 2.0f;
        return Float.intBitsToFloat((int) (placeable.localPositionOf(space, Float.floatToRawIntBits(half) & 0xffffffffL | (long)(Float.floatToRawIntBits(size)) << 32) >> 32));
    }
}
