package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import features.home.viewmodels.HomeTitleItemViewModel;

/**
 * Base binding for a single title view with a TitleItemViewModel item; it passes 0 observed fields
 * to ViewDataBinding.
 */
public abstract class TitleItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public HomeTitleItemViewModel item;

    public abstract void setItem(HomeTitleItemViewModel titleItemViewModel);

    public TitleItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }

    /** Inflates home_title_item, whose binding this is. */
    public static TitleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valrolio.android.R.layout.home_title_item, root, attachToRoot);
    }
}
