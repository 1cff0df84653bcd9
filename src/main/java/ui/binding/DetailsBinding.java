/*
 * Abstract binding for three ImageViews, a separator View, a ViewPager2 and an included
 * TitleBindingBase, plus a ListingDetailViewModel2 variable that subclasses store in setDetails.
 * Passing 3 as the local field count gives three observation slots, which the implementation's
 * onFieldChange handles as the loading flag, the message LiveData and the included binding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.listing.detail.ListingDetailViewModel2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DetailsBinding extends ViewDataBinding {
    public final ImageView photoOne;
    public final ImageView photoTwo;
    public final TitleBindingBase listingInfo;
    public final ImageView photoThree;
    public final View separator;
    public final ViewPager2 photoPager;
    public ListingDetailViewModel2 detailsModel;

    public DetailsBinding(DataBindingComponent component, View view, ImageView imageView, ImageView imageView2, TitleBindingBase titleBindingBase, ImageView imageView3, View view2, ViewPager2 viewPager2) {
        super(component, view, 3);
        this.photoOne = imageView;
        this.photoTwo = imageView2;
        this.listingInfo = titleBindingBase;
        this.photoThree = imageView3;
        this.separator = view2;
        this.photoPager = viewPager2;
    }

    public abstract void setDetails(ListingDetailViewModel2 detailViewModel2);
}
