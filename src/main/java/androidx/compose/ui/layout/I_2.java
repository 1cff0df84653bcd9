/*
 * Holds static tables of the named inset rulers from G_2.a_2, a helper that writes packed insets
 * into a RulerScope, and a factory that wraps a provider callback in a
 * RulerProviderModifierElement. The static block fills both maps with the same seven single-bit
 * keys and builds the array as soon as the class is initialized, before any member can be read.
 */
package androidx.compose.ui.layout;

import collection.MutableIntObjectMap;

import measure.InsetRulers;
import measure.PackedInsets;
import measure.RulerScope;

import modifier.Modifier;

public final class I_2 {
    /**
     * Provides the four sides of the rulers from insets packed 16 bits per side
     * (left, top, right, bottom); -1 marks unspecified insets.
     */
    public static final void a(RulerScope scope, InsetRulers insets, long space,
                                   int size, int layoutDirection) {

        if (!PackedInsets.isEqual(space, -1L)) {
            scope.provide(insets.getLeft(), (int) (space >>> 48 & 0xFFFFL));
            scope.provide(insets.getTop(), (int) (space >>> 32 & 0xFFFFL));
            // Right and bottom are measured back from the far edges. With fields 10, 20, 30 and
            // 40, size 400 and layoutDirection 800, the four rulers get 10, 20, 370 and 760.
            scope.provide(insets.getRight(), size - (int) (space >>> 16 & 0xFFFFL));
            scope.provide(insets.getBottom(), layoutDirection - (int) (space & 0xFFFFL));
        }
    }

    public static final MutableIntObjectMap a = new MutableIntObjectMap<>(8);
    /**
     * The array order differs from bit order: 64 comes before 16 and 32, and 8 comes last of the
     * seven. It also ends with two entries, j and c, that neither map holds.
     */
    public static final G_2[] b;
    public static final MutableIntObjectMap<G_2> c = new MutableIntObjectMap<G_2>(7);

    static {
        H_2 bit1 = G_2.a_2.g;
        a.set(1, bit1);
        H_2 bit2 = G_2.a_2.f;
        a.set(2, bit2);
        H_2 bit4 = G_2.a_2.b;
        a.set(4, bit4);
        H_2 bit8 = G_2.a_2.d;
        a.set(8, bit8);
        H_2 bit16 = G_2.a_2.h;
        a.set(16, bit16);
        H_2 bit32 = G_2.a_2.e;
        a.set(32, bit32);
        H_2 bit64 = G_2.a_2.i;
        a.set(64, bit64);
        G_2[] localKeyArray = new G_2[] {
                bit1,
                bit2,
                bit4,
                bit64,
                bit16,
                bit32,
                bit8,
                G_2.a_2.j,
                G_2.a_2.c
        };
        b = localKeyArray;

        c.set(1, bit1);
        c.set(2, bit2);
        c.set(4, bit4);
        c.set(16, bit16);
        c.set(64, bit64);
        c.set(32, bit32);
        c.set(8, bit8);
    }

    public static final Modifier b(h_2 onProvide) {
        return new RulerProviderModifierElement(onProvide);
    }
}
