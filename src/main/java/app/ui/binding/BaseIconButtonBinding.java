package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import com.ixroro.gslwidget.button.LoadingMaterialButton;

/**
 * Holds an image button and a loading button, passed in that order.
 */
public abstract class BaseIconButtonBinding extends B1.s_2 {

    public final ImageButton iconButton;
    public final LoadingMaterialButton loadingButton;

    public BaseIconButtonBinding(B1.f_2 dataBindingComponent, View view, ImageButton imgBtn, LoadingMaterialButton loadingBtn) {
        super(dataBindingComponent, view, 0);
        this.iconButton = imgBtn;
        this.loadingButton = loadingBtn;
    }
}
