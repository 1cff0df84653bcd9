/*
 * Abstract binding for a layout with an icon ImageView, an optional root ConstraintLayout and a
 * ListingDetailViewModel variable named state, which is set through the abstract setState.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.listing.detail.ListingDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding
{

    @Nullable
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @Nullable
    public ListingDetailViewModel state;

    public ItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final ImageView iconView, @Nullable final ConstraintLayout rootLayout) {
        // The 0 means no local fields are observed, so changes inside state do not by themselves
        // cause a rebind.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public abstract void setState(@Nullable final ListingDetailViewModel p0);

}
