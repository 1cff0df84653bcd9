/*
 * Abstract binding exposing two MaterialTextViews and an ImageView together with a
 * HomeSearchItemViewModel variable that subclasses store in setItem. The local field count of 0
 * means no observable fields are watched, so the views can change only when the item is set or the
 * binding is invalidated. The static inflate lets DataBindingUtil build the binding registered for
 * its layout and returns it as this type.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import features.home.viewmodels.HomeSearchItemViewModel;

// Binding for a search row item: title, icon and subtitle.
public abstract class TextItemBinding extends ViewDataBinding {
    public HomeSearchItemViewModel item;
    public final MaterialTextView title;
    public final ImageView icon;
    public final MaterialTextView subtitle;

    public TextItemBinding(DataBindingComponent component, View root, MaterialTextView title, ImageView icon, MaterialTextView subtitle) {
        super(component, root, 0);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public abstract void setItem(HomeSearchItemViewModel searchItemViewModel);

    /** Inflates home_search_item, whose binding this is. */
    public static TextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.valrolio.android.R.layout.home_search_item, root, attachToRoot);
    }
}
