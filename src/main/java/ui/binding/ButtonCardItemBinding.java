package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.gslwidget.button.ButtonCard;

import B1.f_2;
import B1.s_2;
import pricecard.ButtonCardModel;

/**
 * Base binding for a ButtonCard and its content layout. The 3 is the number of observed fields,
 * and subclasses use slots 0 to 2.
 */
public abstract class ButtonCardItemBinding extends s_2 {
    public final ButtonCard buttonCard;
    public final LinearLayout contentLayout;
    public ButtonCardModel item;

    public abstract void setItem(ButtonCardModel buttonCardModel);

    public ButtonCardItemBinding(f_2 bindingComponent, View root, ButtonCard buttonCard, LinearLayout linearLayout) {
        super(bindingComponent, root, 3);
        this.buttonCard = buttonCard;
        this.contentLayout = linearLayout;
    }
}
