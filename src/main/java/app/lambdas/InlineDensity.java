/*
 * Packs a density and a font scale as two float bit patterns in one long, density in the high 32
 * bits and font scale in the low 32. UNSPECIFIED_VALUE holds NaN in both halves, and describe
 * unpacks a long back into text.
 */
package app.lambdas;

import kotlin.jvm.JvmInline;

@JvmInline
public final class InlineDensity {
    public static final int TYPE_ZERO = 0;
    public static final long UNSPECIFIED_VALUE;

    public static final String describe(long j) {
        return "InlineDensity(density=" + Float.intBitsToFloat((int) (j >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (j & 4294967295L)) + ')';
    }

    public static final long pack(float f, float f2) {
        // Masking the low half stops a negative font scale's sign extension from overwriting the
        // density bits.
        return ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    static {
        float NaN = Float.NaN;
        UNSPECIFIED_VALUE = pack(NaN, NaN);
    }
}
