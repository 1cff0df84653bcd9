package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import B1.f_2;
import B1.s_2;

/**
 * Base binding that holds two buttons and their row; no observed fields and no item variable.
 */
public abstract class DualButtonBinding extends s_2 {
    public final LinearLayout buttonRow;
    public final Button firstButton;
    public final Button secondButton;

    public DualButtonBinding(f_2 bindingComponent, View root, Button firstButton, Button secondButton, LinearLayout buttonRow) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.buttonRow = buttonRow;
    }
}
