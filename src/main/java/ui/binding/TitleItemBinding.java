package ui.binding;

import android.view.View;
import android.widget.TextView;

import B1.f_2;
import B1.s_2;
import features.home.viewmodels.TitleItemViewModel;

/**
 * Base binding for a single title view with a TitleItemViewModel item; it passes 0 observed fields
 * to s_2.
 */
public abstract class TitleItemBinding extends s_2 {
    public final TextView titleView;
    public TitleItemViewModel item;

    public abstract void setItem(TitleItemViewModel titleItemViewModel);

    public TitleItemBinding(f_2 bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
