/*
 * Records one row of a flow layout: how many items it holds, their summed width, the tallest
 * item's height and that item's position. clone, equals and hashCode all use the same four fields,
 * so two rows with equal counters are interchangeable.
 */
package app.flowlayout;

import app.util.ToStringBuilderKt;

public final class FlowLine {

    static {
        new FlowLine();
    }

    public int itemCount = 0;

    public int totalWidth = 0;

    public int maxHeight = 0;

    /**
     * Stays -1 until an item is added; FlowLineCache.addPointToLine then sets it to the position
     * of the tallest item.
     */
    public int maxHeightIndex = -1;

    /**
     * Builds a new FlowLine and copies the four counters instead of calling super.clone, so the
     * class needs no Cloneable.
     */
    @Override
    public final Object clone() {
        FlowLine flowLine = new FlowLine();
        flowLine.itemCount = this.itemCount;
        flowLine.totalWidth = this.totalWidth;
        flowLine.maxHeight = this.maxHeight;
        flowLine.maxHeightIndex = this.maxHeightIndex;
        return flowLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FlowLine.class != obj.getClass()) {
            return false;
        }
        FlowLine flowLine = (FlowLine) obj;
        if (this.itemCount != flowLine.itemCount) {
            return false;
        }
        if (this.totalWidth != flowLine.totalWidth) {
            return false;
        }
        if (this.maxHeight != flowLine.maxHeight) {
            return false;
        }
        return this.maxHeightIndex == flowLine.maxHeightIndex;
    }

    @Override
    public final int hashCode() {
        // Example: itemCount 2, totalWidth 300, maxHeight 50, maxHeightIndex 1 gives
        // ((2*31+300)*31+50)*31+1 = 349433.
        return (((((this.itemCount * 31) + this.totalWidth) * 31) + this.maxHeight) * 31) + this.maxHeightIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Line{itemCount=");
        sb.append(this.itemCount);
        sb.append(", totalWidth=");
        sb.append(this.totalWidth);
        sb.append(", maxHeight=");
        sb.append(this.maxHeight);
        sb.append(", maxHeightIndex=");
        return ToStringBuilderKt.appendLastValue(sb, this.maxHeightIndex, '}');
    }
}
