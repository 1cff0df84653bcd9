/*
 * Immutable pair of packed long colours, one for the selection handle and one for the selection
 * background. equals compares both through Duration64.areEqual, hashCode mixes the two longs, and
 * toString prints each through Duration64.format.
 */
package selection;

import graphics.Duration64;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long j, long j2) {
        this.selectionHandleColor = j;
        this.selectionBackgroundColor = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionColors)) {
            return false;
        }
        SelectionColors selectionColors = (SelectionColors) obj;
        return Duration64.areEqual(this.selectionHandleColor, selectionColors.selectionHandleColor) && Duration64.areEqual(this.selectionBackgroundColor, selectionColors.selectionBackgroundColor);
    }

    public final int hashCode() {
        // Handle hash times 31 plus background hash; for example, hashes 1 and 2 give 33, while
        // swapping the two colours gives 64, so order matters.
        return Long.hashCode(this.selectionBackgroundColor) + (Long.hashCode(this.selectionHandleColor) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectionColors(selectionHandleColor=");
        sb.append((Object) Duration64.format(this.selectionHandleColor));
        sb.append(", selectionBackgroundColor=");
        sb.append((Object) Duration64.format(this.selectionBackgroundColor));
        sb.append(')');
        return sb.toString();
    }
}
