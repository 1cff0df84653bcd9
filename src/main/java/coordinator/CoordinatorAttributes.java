/*
 * Passes the styled attribute set to the layout's saveAttributeDataForStyleable, with a fixed
 * default style attribute and a default style resource of zero.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorAttributes {
    public static void saveAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 2130969062, 0);
    }
}
