package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding extends DualButtonBindingBase {

    public long mDirtyFlags;

    public ButtonPairBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray) {
        // The last argument 4 is the count of views to map; bindings indices 0 to 3 are cast
        // below.
        this(dataBindingComponent, viewArray, androidx.databinding.ViewDataBinding.p(dataBindingComponent, viewArray, 4));
    }

    // Takes the views mapped once by the public constructor.
    private ButtonPairBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        super(dataBindingComponent, viewArray[0], (MaterialButton) bindings[1], (MaterialButton) bindings[3], (TextView) bindings[0], (TextView) bindings[2]);
        // All bits set, so the first rebind treats every expression as changed.
        this.mDirtyFlags = -1L;
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        B(viewArray);
        m();
    }

    @Override
    public final void g() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bits 2 and 4 guard the click listeners, bits 1 and 4 the right text; bit 4 is set by
        // m(), so a full rebind runs both.
        long flag6 = flags & 6L;
        long flag5 = flags & 5L;

        // The text is always "0" when bit 1 or 4 is set.
        String text = flag5 != 0L ? String.valueOf(0) : null;

        if (flag6 != 0L) {
            View.OnClickListener listener = null;
            this.leftButton.setOnClickListener(listener);
            this.rightButton.setOnClickListener(listener);
        }

        if (flag5 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.b(this.rightText, text);
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized (this) {
            // Marks only bit 4, which g() treats as "refresh everything" through both masks.
            this.mDirtyFlags = 4L;
        }
        u();
    }

    @Override
    public final boolean q(int variableFlags, int flagId, Object obj) {
        if (variableFlags == 0) {
            B1.o_2 observable = (B1.o_2) obj;
            if (flagId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
