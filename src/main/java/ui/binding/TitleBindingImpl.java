/*
 * Pushes the text variable into the label. setText stores the string and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings copies the text to the label when either bit is
 * set. A static table pairs five view ids with the integers 2 to 6.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valrolio.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitleBindingImpl extends TitleBindingBase {
    public static final SparseIntArray viewIds;
    /**
     * Bit 1 means new text and bit 2 a full refresh; the constructor leaves the value at 0.
     */
    public long dirtyFlags;

    public TitleBindingImpl(DataBindingComponent bindingComponent, View view, View view2, View view3, ConstraintLayout constraintLayout, Group group, TextView textView) {
        super(bindingComponent, view, view2, view3, constraintLayout, group, textView);
    }

    @Override
    public final void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock lets a setText that races with binding leave its
            // bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 is bits 1 and 2. For example, setText("Hi") gives flags 1, so the label receives
        // "Hi", and a later invalidateAll re-sends the stored text.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.label, this.text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is ignored and false is returned.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.label, 2);
        sparseIntArray.put(R.id.spacer_start, 3);
        sparseIntArray.put(R.id.ellipsis, 4);
        sparseIntArray.put(R.id.spacer_end, 5);
        sparseIntArray.put(R.id.separator_bottom, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
