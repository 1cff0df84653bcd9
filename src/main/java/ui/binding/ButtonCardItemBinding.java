/*
 * Base for the button-card binding: it holds the ButtonCard, the content LinearLayout and the
 * ButtonCardModel item that subclasses bind through setItem.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.gslwidget.button.ButtonCard;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pricecard.ButtonCardModel;

public abstract class ButtonCardItemBinding extends ViewDataBinding {
    public final ButtonCard buttonCard;
    public final LinearLayout contentLayout;
    /**
     * Written by the subclass's setItem and read during binding passes and clicks.
     */
    public ButtonCardModel item;

    public abstract void setItem(ButtonCardModel buttonCardModel);

    public ButtonCardItemBinding(DataBindingComponent bindingComponent, View root, ButtonCard buttonCard, LinearLayout linearLayout) {
        // 3 is the count of observed slots, which AboutPriceCardBinding uses as slots 0 to 2.
        super(bindingComponent, root, 3);
        this.buttonCard = buttonCard;
        this.contentLayout = linearLayout;
    }
}
