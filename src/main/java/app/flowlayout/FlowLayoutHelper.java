/*
 * Measures the content area of a flow layout from a RecyclerView and its FlowLayoutManager; both
 * public fields must be assigned before either method is called.
 */
package app.flowlayout;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.ui.controls.java.flowlayout.FlowLayoutManager;

public final class FlowLayoutHelper {
    public RecyclerView recyclerView;
    public FlowLayoutManager layoutManager;

    public final Point getPaddingPoint(ItemHolder itemHolder) {
        return new Point(recyclerView.getPaddingLeft(), layoutManager.getPaddingTop());
    }

    /**
     * Example: width 1080, right padding 16 and left padding 24 leave 1040 pixels for items.
     */
    public final int getAvailableWidth() {
        FlowLayoutManager layoutManager = this.layoutManager;
        return (layoutManager.getWidth() - layoutManager.getPaddingRight()) - recyclerView.getPaddingLeft();
    }
}
