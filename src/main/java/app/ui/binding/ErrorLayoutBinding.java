/*
 * Puts the error layout's image, title, subtitle and two buttons, found by their binding tags,
 * into the fields of BaseButtonPairBinding. It binds no variables and observes no fields, so its
 * only state is dirtyFlags. invalidateAll sets dirtyFlags and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of error_layout, a merge of an image, a title, a subtitle and two buttons.
 */
public final class ErrorLayoutBinding extends BaseButtonPairBinding {

    public long dirtyFlags;

    public ErrorLayoutBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray) {
        // The five root views carry the tags error_layout_0 to error_layout_4.
        this(dataBindingComponent, viewArray, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, viewArray, 5, null, null));
    }

    // Takes the views mapped once by the public constructor.
    private ErrorLayoutBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View[] viewArray, Object[] bindings) {
        // The slots are reordered for the base: 3 and 4 are the buttons, 0 is the image, and 1 and
        // 2 are the texts. A view of another type throws ClassCastException.
        super(dataBindingComponent, viewArray[0], (MaterialButton) bindings[3], (MaterialButton) bindings[4], (ShapeableImageView) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(viewArray);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only clears the pending flags.
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id belongs to this layout, so every
        // setVariable call is ignored.
        return false;
    }
}
