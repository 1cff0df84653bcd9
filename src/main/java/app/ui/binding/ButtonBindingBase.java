/*
 * Data-binding base for a layout with a primary MaterialButton, a title and a subtitle, plus an
 * Item model that subclasses apply in setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int FLAG_INDEX = 0;
    public final MaterialButton primaryButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public model.ButtonItems.Item item;

    public ButtonBindingBase(androidx.databinding.DataBindingComponent component, View view, MaterialButton primaryButton, TextView titleText, TextView subtitleText) {
        // The count 0 tells ViewDataBinding that this layout observes no local fields.
        super(component, view, 0);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(model.ButtonItems.Item item);
}
