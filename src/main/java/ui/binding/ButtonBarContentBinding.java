/*
 * Binds the back icon of a button bar to a ListingDetailViewModel. The public constructor resolves
 * views into a six-slot array through mapBindings, clears their lookup tags, creates one click
 * callback and calls invalidateAll. The resulting binding pass attaches that callback to backIcon,
 * and a later click makes _internalCallbackOnClick pass "shouldGoBack" to the current model.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrolio.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valrolio.android.generated.callback.OnClickListener;
import app.listing.detail.ListingDetailViewModel;
import app.state.BaseViewModel;

public final class ButtonBarContentBinding extends ButtonBarBinding2 implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots of the bindings array; slots 0 and 1 are not listed here, and the
     * constructor clears the tags of the views in those slots.
     */
    public static final SparseIntArray VIEW_IDS;

    public final ImageView backIcon;

    public final OnClickListener mCallbackBack;

    /**
     * Bit 0x1 marks a new model from setButtonModel and bit 0x2 a full invalidation;
     * executeBindings acts only on 0x2, so 0x1 just keeps the binding pending until the next pass
     * clears it.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.content, 2);
        VIEW_IDS.put(R.id.shareIcon, 3);
        VIEW_IDS.put(R.id.perimiterText, 4);
        VIEW_IDS.put(R.id.button, 5);
    }

    public ButtonBarContentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private ButtonBarContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (ConstraintLayout) bindings[0],
                ((Button) bindings[5]));
        // All bits set until invalidateAll replaces them with 0x2 at the end of construction.
        this.mDirtyFlags = (-1);
        ImageView contentView = (ImageView) bindings[2];
        TextView perimiterTextView = (TextView) bindings[4];
        TextView shareIconView = (TextView) bindings[3];
        this.root.setTag(null);
        this.backIcon = ((ImageView) bindings[1]);
        this.backIcon.setTag(null);
        setRootTag(root);
        // The id 1 is handed back to _internalCallbackOnClick when backIcon is clicked.
        this.mCallbackBack = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setButtonModel(ListingDetailViewModel model) {
        this.buttonModel = model;
        synchronized (this) {
            // The lock keeps this read-modify-write from racing with executeBindings clearing the
            // flags.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void _internalCallbackOnClick(int i) {
        // Reads the field once so the null check and the call see the same model; the id is
        // ignored since only one callback exists, and with no model the click does nothing.
        BaseViewModel model = this.buttonModel;
        if (model != null) {
            model.notifyPropertyChanged("shouldGoBack");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and reset under the lock, so a bit set while views are being updated survives
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full invalidation, as done in the constructor, attaches the listener; a later
        // model change leaves it as it is.
        if ((0x2L & dirtyFlags) != 0) {
            this.backIcon.setOnClickListener(this.mCallbackBack);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
