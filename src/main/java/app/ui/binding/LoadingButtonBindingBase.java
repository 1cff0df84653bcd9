/*
 * Data-binding base keeping a Button and a LoadingMaterialButton, with one observed local field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.gslwidget.button.LoadingMaterialButton;

public abstract class LoadingButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public final Button button;
    public final LoadingMaterialButton loadingButton;

    public LoadingButtonBindingBase(androidx.databinding.DataBindingComponent component, View view, TextView firstText, Button button, LoadingMaterialButton loadingButton, TextView secondText) {
        // The count 1 gives one observable slot, which the subclass's onFieldChange handles as
        // local field 0.
        super(component, view, 1);
        this.button = button;
        this.loadingButton = loadingButton;
    }
}
