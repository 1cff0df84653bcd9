/*
 * Makes the photo clickable and forwards each click to the current item's ad model. The listener
 * is attached once, on the pass after invalidateAll; setItem only swaps the item field and
 * schedules a pass that changes no view, because the click handler reads the item at the moment of
 * the click.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.ads4.ListingAdItemAlt;
import androidx.databinding.DataBindingComponent;
import com.valrolio.android.generated.callback.OnClickListener;

public final class ImageItemBindingImpl2 extends ImageItemBinding2 implements OnClickListener.Listener {
    public long dirtyFlags = -1L;
    public final OnClickListener clickListener;
    public ImageItemBindingImpl2(DataBindingComponent binding, View view) {
        // mapBindings with a single slot returns the root, which serves as the photo ImageView.
        super(binding, view, (ImageView) mapBindings(binding, view, 1, null, null)[0]);
        this.photo.setTag(null);
        setRootTag(view);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setItem(ListingAdItemAlt adItemAlt) {
        this.item = adItemAlt;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // sourceId is not checked since only listener id 1 exists; with no item set the click does
        // nothing, otherwise onClick receives an empty string.
        ListingAdItemAlt adItemAlt = this.item;
        if (adItemAlt != null) {
            adItemAlt.adModel.onClick.invoke("");
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll, so setItem, which sets bit 1, never re-attaches the
        // listener.
        if ((dirty & 2) != 0) {
            this.photo.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
