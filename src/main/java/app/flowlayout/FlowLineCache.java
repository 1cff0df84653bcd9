/*
 * Caches item sizes keyed by adapter position, with x as width and y as height, and packs them
 * greedily into FlowLines no wider than maxWidth. Changing or removing sizes drops lines from the
 * affected one onward, and rebuildLines then repacks starting after the items still held by the
 * remaining lines. While maxWidth is zero or less the public operations return early, and
 * hasPendingUpdate suspends line removal and rebuilding.
 */
package app.flowlayout;

import android.graphics.Point;
import android.util.SparseArray;

public final class FlowLineCache {

    public int maxWidth;
    public final SparseArray<Point> points;
    public final SparseArray<FlowLine> lines;

    public boolean hasPendingUpdate = false;

    public FlowLineCache(int i) {
        this.maxWidth = i;
        this.points = new SparseArray<>();
        this.lines = new SparseArray<>();
    }

    /**
     * Does not check width; callers decide whether the point fits. A height equal to the current
     * maximum also moves maxHeightIndex, so ties go to the later item: heights 40, 60, 60 at
     * positions 0, 1, 2 leave index 2.
     */
    public static void addPointToLine(FlowLine flowLine, Point point, int pos) {
        int max = Math.max(flowLine.maxHeight, point.y);
        flowLine.totalWidth += point.x;
        flowLine.itemCount++;

        if (point.y == max) {
            flowLine.maxHeight = max;
            flowLine.maxHeightIndex = pos;
        }
    }

    /**
     * i is the first position and i2 the count to remove. Example with points at 0 to 5:
     * removeRange(2, 2) deletes 2 and 3, then moves 4 to 2 and 5 to 3.
     */
    public final void removeRange(int i, int i2) {
        if (!hasMaxWidth()) {
            return;
        }

        removeLinesFrom(i);

        // Clamps the count against the number of stored points; with 5 points, removeRange(3, 4)
        // removes 2.
        if (i + i2 > points.size()) {
            i2 = points.size() - i;
        }

        for (int i3 = 0; i3 < i2; i3++) {
            points.remove(i + i3);
        }

        // Later sizes move down so positions stay contiguous after the removed range.
        int lastKey = points.size() > 0 ? points.keyAt(points.size() - 1) : -1;
        for (int k = i + i2; i2 > 0 && k <= lastKey; k++) {
            Point moved = points.get(k, null);
            if (moved != null) {
                points.remove(k);
                points.put(k - i2, moved);
            }
        }

        rebuildLines();
    }

    /**
     * Removes the line containing position i and every line on the following consecutive keys.
     * When i lies past all lines, only the line keyed size()-1 is dropped.
     */
    public final void removeLinesFrom(int i) {
        if (hasPendingUpdate) {
            return;
        }

        int lineIndex = findLineIndex(i);
        SparseArray flowLines = lines;
        FlowLine line = (FlowLine) flowLines.get(lineIndex, null);

        if (line == null && flowLines.size() > 0) {
            flowLines.remove(flowLines.size() - 1);
        }

        while (line != null) {
            flowLines.remove(lineIndex);
            line = (FlowLine) flowLines.get(++lineIndex, null);
        }
    }

    /**
     * Keeps a running sum of item counts and returns the first line whose sum passes pointIndex.
     * Example: lines of 3 and 2 items give 1 for pointIndex 3, because 3 < 4 but 5 >= 4.
     */
    public final int findLineIndex(int pointIndex) {
        if (!hasMaxWidth()) {
            return -1;
        }

        int rangeStart = 0;
        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            rangeStart += line.itemCount;
            if (rangeStart >= pointIndex + 1) {
                return i;
            }
        }

        return -1;
    }

    public final void rebuildLines() {
        if (!hasMaxWidth() || hasPendingUpdate) {
            return;
        }

        // Counts the items the remaining lines already hold; packing starts at that position. At
        // or past the number of points, the key -1 finds nothing and no line is added.
        int lastReadPoint = 0;
        for (int i = 0; i < lines.size(); i++) {
            lastReadPoint += lines.get(i).itemCount;
        }

        int nextPoint = lastReadPoint >= points.size() ? -1 : lastReadPoint;
        Point point = (Point) points.get(nextPoint, null);
        int totalLines = lines.size();
        FlowLine line = hasMaxWidth() ? lines.get(findLineIndex(nextPoint), null) : null;

        if (line == null) {
            line = new FlowLine();
        } else {
            totalLines = findLineIndex(nextPoint);
        }

        int lineWidth = line.totalWidth;
        while (point != null) {
            lineWidth += point.x;

            if (lineWidth <= maxWidth) {
                addPointToLine(line, point, nextPoint);
            } else {
                lines.put(totalLines, line);
                line = new FlowLine();
                addPointToLine(line, point, nextPoint);
                totalLines++;
                lineWidth = point.x;
            }

            // Stops at the first missing position, so sizes after a gap are not packed.
            point = (Point) points.get(++nextPoint, null);
        }

        // A final line is kept only if it received items.
        if (line.itemCount > 0) {
            lines.append(totalLines, line);
        }
    }

    /**
     * A repeated size equal to the stored one leaves the lines untouched. Only a new or changed
     * size drops lines from i onward and repacks.
     */
    public final void setPoint(int i, Point point) {
        if (!hasMaxWidth()) {
            return;
        }

        FlowLineCache cache = this;
        SparseArray<Point> sparseArray = cache.points;
        Point prevPoint = sparseArray.get(i, null);
        if (prevPoint == null) {
            cache.removeLinesFrom(i);
            sparseArray.put(i, point);
            cache.rebuildLines();
        } else if (!sparseArray.get(i).equals(point)) {
            cache.removeLinesFrom(i);
            sparseArray.put(i, point);
            cache.rebuildLines();
        }
    }

    public final boolean hasMaxWidth() {
        return maxWidth > 0;
    }
}
