/*
 * Data-binding base exposing one ImageButton, closeButton, and observing no local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

public abstract class ImageButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageButton closeButton;

    public ImageButtonBindingBase(androidx.databinding.DataBindingComponent component, View view, ImageButton imageButton) {
        super(component, view, 0);
        this.closeButton = imageButton;
    }
}
