/*
 * Data-binding base holding two MaterialButtons and a TextView for each of them, left and right.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class DualButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public final MaterialButton leftButton;
    public final TextView leftText;
    public final MaterialButton rightButton;
    public final TextView rightText;

    public DualButtonBindingBase(androidx.databinding.DataBindingComponent component, View view, MaterialButton leftButton, MaterialButton rightButton, TextView leftText, TextView rightText) {
        // The count 1 gives ViewDataBinding one observed local field. The constructor takes both
        // buttons before both texts, which differs from the field order.
        super(component, view, 1);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
