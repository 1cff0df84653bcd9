/*
 * Named pair of inset rulers: b() returns rulers named after the given string, a() returns rulers
 * named with " maximum" appended to it, and toString returns the plain name.
 */
package androidx.compose.ui.layout;

import measure.InsetRulers;
import measure.NamedInsetRulers;

public final class H_2 implements G_2 {
    public final String b;
    public final NamedInsetRulers c;
    public final NamedInsetRulers d;

    public H_2(String b) {
        this.b = b;
        this.c = new NamedInsetRulers(b);
        this.d = new NamedInsetRulers(b.concat(" maximum"));
    }

    @Override
    public InsetRulers b() {
        return c;
    }

    @Override
    public InsetRulers a() {
        return d;
    }

    @Override
    public String toString() {
        return b;
    }
}
