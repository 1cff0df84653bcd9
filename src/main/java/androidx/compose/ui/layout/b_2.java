/*
 * Layout modifier node whose default j measures the child once with the incoming constraints,
 * reports the placeable's a_7 and b as the size with no alignment lines, and places it through a
 * new a_2.
 */
package androidx.compose.ui.layout;

import collections.EmptyMap;

import measure.Measurable;
import measure.MeasureResult;

import node.LayoutModifierNode;
import node.NodeMeasureScope;

public interface b_2 extends LayoutModifierNode {
    boolean Y();
    MeasureResult X();

    @Override
    default MeasureResult j(NodeMeasureScope receiver, Measurable measurable, long constraints) {
        u_2 placeable = measurable.measure(constraints);

        return receiver.z(placeable.a_7, placeable.b, EmptyMap.INSTANCE, new a_2(placeable));
    }
}
