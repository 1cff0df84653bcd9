package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

public abstract class ImageButtonBindingBase extends databinding.ViewDataBinding {
    public final ImageButton closeButton;

    public ImageButtonBindingBase(databinding.DataBindingComponent component, View view, ImageButton imageButton) {
        super(component, view, 0);
        this.closeButton = imageButton;
    }
}
