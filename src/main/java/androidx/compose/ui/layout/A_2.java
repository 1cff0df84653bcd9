/*
 * Fixed-value implementation of u_2.a_2: the constructor captures an int, a layout direction and
 * two floats, and each overridden getter returns one of them unchanged, with c served as the
 * density.
 */
package androidx.compose.ui.layout;

import unit.LayoutDirection;

public final class A_2 extends u_2.a_2 {
    public final int a;
    public final LayoutDirection b;
    public final float c;
    public final float d;

    public A_2(int a, LayoutDirection b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final float getDensity() {
        return c;
    }

    @Override
    public final int j() {
        return a;
    }

    @Override
    public final LayoutDirection h() {
        return b;
    }

    @Override
    public final float l0() {
        return d;
    }
}
