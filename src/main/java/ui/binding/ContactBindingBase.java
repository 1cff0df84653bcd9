/*
 * Data binding base holding a button, title and subtitle text views, and a ListingDetailViewModel
 * item for subclasses to bind. It reserves two observed-field slots, which ContactBindingImpl
 * fills with the same isLoaded value.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.detail.ListingDetailViewModel;

public abstract class ContactBindingBase extends ViewDataBinding {
    public final MaterialButton button;
    public ListingDetailViewModel item;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The first TextView becomes the title and the second the subtitle, so callers must pass them
     * in that order.
     */
    public ContactBindingBase(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, TextView textView, TextView textView2) {
        super(bindingComponent, view, 2);
        this.button = materialButton;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public abstract void setItem(ListingDetailViewModel listingDetailViewModel);
}
