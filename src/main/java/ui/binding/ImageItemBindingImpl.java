/*
 * Shows a ListingMedia image and sets the visibility of a second image view from the selected flag
 * and the item's index. Each setter stores its variable, sets its dirty bit and requests a rebind.
 * executeBindings reads the bits, loads the URL only when the item changed or everything was
 * invalidated, and recomputes the second view's visibility when either variable changed.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.listing.media.ListingMedia;
import androidx.databinding.DataBindingComponent;

public final class ImageItemBindingImpl extends ImageItemBinding {
    public final ShapeableImageView secondaryImageView;

    /**
     * Bit 0x1 is imageItem, 0x2 is selected and 0x4 is a full invalidation. Bits 0x8 and 0x10 are
     * set only on the local copy in executeBindings, recording whether selected was false or true.
     */
    public long dirtyFlags;

    public ImageItemBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views found by mapBindings.
    private ImageItemBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // array[0] is the root ConstraintLayout, array[1] is imageView and array[2] is
        // secondaryImageView; each tag is cleared after the view is captured.
        super(bindingComponent, view, (ShapeableImageView) array[1]);
        this.dirtyFlags = -1L;
        this.imageView.setTag((Object) null);
        ((ConstraintLayout) array[0]).setTag((Object) null);
        (this.secondaryImageView = (ShapeableImageView) array[2]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setSelected(final Boolean selected) {
        super.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public void setImageItem(final ListingMedia imageItem) {
        super.imageItem = imageItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ListingMedia imageItem = super.imageItem;
        final Boolean selected = super.selected;
        String url = null;
        if ((dirtyFlags & 0x5L) != 0x0L) {
            if (imageItem != null) {
                url = imageItem.getUrl();
            }
        }
        final long n = dirtyFlags & 0x7L;
        boolean b2 = false;
        boolean booleanValue = false;
        if (n != 0x0L) {
            Boolean of = selected;
            // A null selected counts as false.
            if (selected == null) {
                of = Boolean.FALSE;
            }
            if ((booleanValue = of)) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // index is read whenever imageItem is non-null, whatever the flags say. With no item it
        // stays DEFAULT_VALUE, 0, so a selected binding with no item still yields true below.
        int index = DEFAULT_VALUE;
        if (imageItem != null) {
            index = imageItem.getIndex();
        }
        boolean b3 = false;
        if ((dirtyFlags & 0x10L) != 0x0L) {
            if (index == 0) {
                b3 = true;
            } else {
                b3 = false;
            }
        }
        // b2 is true only when selected is true and index is 0. Example: setSelected(TRUE) with an
        // item at index 0 sets 0x2. Since 0x2 & 0x7 is non-zero, 0x10 is set, b3 and b2 become
        // true, and setVisible receives true. At index 2, b2 is false.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            boolean b4 = b3;
            if (!booleanValue) {
                b4 = false;
            }
            b2 = b4;
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // This branch runs only for bit 0x1 or 0x4, so changing the selection alone never
            // reloads the image.
            BindingAdapters.setImageUrl(this.imageView, url);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            BindingAdapters.setVisible(this.secondaryImageView, b2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller sets variables by id; they use the typed setters.
        return false;
    }
}
