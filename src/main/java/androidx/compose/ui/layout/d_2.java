/*
 * Measure scope for a single layout modifier node. It answers density and unit conversions by
 * forwarding them to its NodeCoordinator. It turns a width, height, alignment lines, rulers and
 * placement block into a c_2 that refers back to this scope for its placement scope. z does not
 * call this class's j0; it goes through the coordinator's j0 and passes no rulers.
 */
package androidx.compose.ui.layout;

import base.Unit;

import checks.Preconditions;

import functions.Function1;

import java.util.Map;

import measure.AlignmentLine;
import measure.MeasureResult;
import measure.MeasureScope;

import node.NodeCoordinator;

import unit.LayoutDirection;

public final class d_2 implements MeasureScope, s_2 {
    public boolean c;
    public final NodeCoordinator a;
    public b_2 b;

    @Override
    public final LayoutDirection getLayoutDirection() {
        return a.layoutNode.layoutDirection;
    }

    @Override
    public final float getDensity() {
        return a.getDensity();
    }

    @Override
    public final float l0() {
        return a.l0();
    }

    @Override
    public final float I0(long l) {
        return a.I0(l);
    }

    @Override
    public final float N(long l) {
        return a.N(l);
    }

    @Override
    public final long F(float f) {
        return a.F(f);
    }

    @Override
    public final long G0(long l) {
        return a.G0(l);
    }

    /**
     * Computed here rather than forwarded, as the value times the coordinator's density; for
     * example 10 at density 2.5 gives 25.
     */
    @Override
    public final float o0(float f) {
        return a.getDensity() * f;
    }

    @Override
    public final float g0(int i) {
        return a.g0(i);
    }

    /**
     * Inverse of o0: 25 at density 2.5 gives 10. A zero density gives infinity, or NaN when the
     * input is also 0.
     */
    @Override
    public final float i0(float f) {
        return f / a.getDensity();
    }

    @Override
    public final int y0(float f) {
        return a.y0(f);
    }

    @Override
    public final long d0(float f) {
        return a.d0(f);
    }

    @Override
    public final boolean m0() {
        return false;
    }

    public d_2(NodeCoordinator a1, b_2 b1) {
        this.a = a1;
        this.b = b1;
    }

    @Override
    public final MeasureResult j0(int width, int height,
                             Map alignmentLines,
                             _a rulers,
                             Function1 placementBlock) {
        // Each size must fit in 24 bits: 0xFFFFFF (16777215) passes and 16777216 fails. Any
        // negative value also fails, because its high bits are set.
        if (((width & ~0xFFFFFF) != 0) || ((height & ~0xFFFFFF) != 0)) {
            Preconditions.throwIllegalArgumentException("Size(" + width + " x " + height +
                    ") is out of range. Each dimension must be between 0 and " + 0xFFFFFF + '.');
        }

        return new c_2(width, height, alignmentLines, rulers, placementBlock, this);
    }

    @Override
    public final MeasureResult z(int width, int height,
                             Map<AlignmentLine, Integer> alignmentLines,
                             Function1<? super u_2.a_2, Unit> placementBlock) {
        return a.j0(width, height, alignmentLines, null, placementBlock);
    }
}
