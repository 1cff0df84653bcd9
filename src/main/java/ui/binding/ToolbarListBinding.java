/*
 * Abstract binding for a listings screen that holds a toolbar, a button, an image, a recycler view
 * and three text views, plus the ListingsViewModel that subclasses bind from.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listings.ListingsViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public static final int NO_INCLUDE = 0;

    public final MaterialButton button;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final Toolbar toolbar;

    /**
     * Writing this field directly sets no dirty bit. ListProgressBinding's setModel assigns it and
     * requests a rebind.
     */
    public ListingsViewModel model;

    public ToolbarListBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, ImageView imageView, RecyclerView recyclerView, TextView title1, TextView title2, TextView description, Toolbar toolbar) {
        // Four local field slots, matching ids 0 to 3, which ListProgressBinding registers for the
        // model's observables.
        super(bindingComponent, root, 4);
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        // The parameters title1, title2 and description become titleText, subtitleText and
        // summaryText.
        this.titleText = title1;
        this.subtitleText = title2;
        this.summaryText = description;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ListingsViewModel model);
}
