/*
 * Abstract data binding that keeps a layout's ImageButton and LoadingMaterialButton in final
 * fields, set once by the constructor, and tells ViewDataBinding it observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import com.ixroro.gslwidget.button.LoadingMaterialButton;

public abstract class BaseIconButtonBinding extends androidx.databinding.ViewDataBinding {

    public final ImageButton iconButton;
    public final LoadingMaterialButton loadingButton;

    public BaseIconButtonBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ImageButton imgBtn, LoadingMaterialButton loadingBtn) {
        super(dataBindingComponent, view, 0);
        this.iconButton = imgBtn;
        this.loadingButton = loadingBtn;
    }
}
