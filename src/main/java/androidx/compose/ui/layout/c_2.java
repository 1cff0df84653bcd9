/*
 * Measure result, such as the one d_2.j0 builds, that holds width a, height b, alignment lines and
 * rulers. It runs the stored placement block only when e() is called.
 */
package androidx.compose.ui.layout;

import base.Unit;

import functions.Function1;

import java.util.Map;

import measure.AlignmentLine;
import measure.MeasureResult;
import measure.RulerScope;

public final class c_2 implements MeasureResult {
    public final Function1<u_2.a_2, Unit> e;
    public final d_2 f;
    public final int a;
    public final int b;
    public final Map<AlignmentLine, Integer> c;
    public final _a d;

    public c_2(int a1, int b, Map c, _a d1, Function1 e, d_2 f) {
        this.e = e;
        this.f = f;
        this.a = a1;
        this.b = b;
        this.c = c;
        this.d = d1;
    }

    /**
     * a() reports the second constructor value, which is the height as d_2.j0 passes it, while b()
     * reports the first value, the width.
     */
    @Override
    public final int a() {
        return b;
    }

    @Override
    public final int b() {
        return a;
    }

    @Override
    public final Map<AlignmentLine, Integer> d() {
        return c;
    }

    @Override
    public final void e() {
        // The placement scope is read at placement time from the coordinator of the d_2 that
        // created this result.
        q_2 placementScope = f.a.placementScope;
        e.invoke(placementScope);
    }

    @Override
    public final Function1<RulerScope, Unit> f() {
        return d;
    }
}
