/*
 * Base binding for four TextViews driven by a ListingDetailViewModel item; it declares 8 observed
 * slots, which FourTextPanelBinding uses as slots 0 to 7.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listing.detail.ListingDetailViewModel;

public abstract class FourTextItemBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * Set by the subclass's setItem and read on each binding pass.
     */
    public ListingDetailViewModel item;

    public abstract void setItem(ListingDetailViewModel listingDetailViewModel);

    public FourTextItemBinding(DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, root, 8);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
