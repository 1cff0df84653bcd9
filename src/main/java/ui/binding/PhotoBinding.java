/*
 * Declares the abstract binding for a single PhotoView, to which subclasses bind a
 * DefaultUrlActionItem through setPhotoModel; the zero passed to the superclass means no observed
 * fields.
 */
package ui.binding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.detail.DefaultUrlActionItem;

public abstract class PhotoBinding extends ViewDataBinding {
    public final PhotoView photoView;

    public DefaultUrlActionItem photoModel;

    public PhotoBinding(DataBindingComponent bindingComponent, View root, PhotoView photoView) {
        super(bindingComponent, root, 0);
        this.photoView = photoView;
    }

    public abstract void setPhotoModel(DefaultUrlActionItem item);
}
