/*
 * Abstract binding holding an avatar image, a ViewPager2 and eight text views, together with a
 * ViewBinder model that subclasses receive through setModel.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.listings.ViewBinder;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ViewPagerBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the local field count, so this binding reserves no observable
     * slots.
     */
    public static final int NO_INCLUDE = 0;

    public final ShapeableImageView avatarImage;
    public final ViewPager2 viewPager;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView detailText;

    /**
     * A plain public field: writing it directly neither marks the binding dirty nor requests a
     * rebind.
     */
    public ViewBinder model;

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root, ShapeableImageView avatar, ViewPager2 viewPager,
                            TextView title, TextView subtitle, TextView firstText, TextView secondText,
                            TextView thirdText, TextView fourthText, TextView fifthText, TextView detailText) {
        super(bindingComponent, root, NO_INCLUDE);
        this.avatarImage = avatar;
        this.viewPager = viewPager;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.detailText = detailText;
    }

    public abstract void setModel(ViewBinder model);
}
