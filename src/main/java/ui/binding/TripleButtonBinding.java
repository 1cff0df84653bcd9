package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import B1.f_2;
import B1.s_2;

public abstract class TripleButtonBinding extends s_2 {
    public final LinearLayout buttonRow;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public TripleButtonBinding(f_2 bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, LinearLayout buttonRow) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonRow = buttonRow;
    }
}
