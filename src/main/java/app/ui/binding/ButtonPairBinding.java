/*
 * Concrete binding for a layout with two buttons and two text views. The public constructor maps
 * four tagged views from the given roots, and the private one wires them into the base class and
 * marks the binding dirty. executeBindings then applies whatever dirty bits are set: bit 1 comes
 * from onFieldChange and bit 4 from invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding extends DualButtonBindingBase {

    public long mDirtyFlags;

    public ButtonPairBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray) {
        this(dataBindingComponent, viewArray, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, viewArray, 4, null, null));
    }

    // Takes the views mapped once by the public constructor.
    private ButtonPairBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        // Slots follow mapBindings order: slots 1 and 3 are the buttons, and slots 0 and 2 are the
        // texts.
        super(dataBindingComponent, viewArray[0], (MaterialButton) bindings[1], (MaterialButton) bindings[3], (TextView) bindings[0], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        setRootTag(viewArray);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Mask 6 covers bits 2 and 4 (the click listeners), and mask 5 covers bits 1 and 4 (the
        // right text). After invalidateAll (flags 4) both parts run; after onFieldChange (flags 1)
        // only the text is set.
        long flag6 = flags & 6L;
        long flag5 = flags & 5L;

        // String.valueOf(0) yields the constant text "0".
        String text = flag5 != 0L ? String.valueOf(0) : null;

        if (flag6 != 0L) {
            View.OnClickListener listener = null;
            this.leftButton.setOnClickListener(listener);
            this.rightButton.setOnClickListener(listener);
        }

        if (flag5 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableFlags, Object obj, int flagId) {
        // Only observed field 0 with property id 0 marks bit 1; every other change returns false,
        // so no rebind is requested.
        if (variableFlags == 0) {
            androidx.databinding.Observable observable = (androidx.databinding.Observable) obj;
            if (flagId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
