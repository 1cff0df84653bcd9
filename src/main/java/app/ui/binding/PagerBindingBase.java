/*
 * Data-binding base holding one ViewPager2 and passing a count of 0 observed local fields to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBindingBase extends androidx.databinding.ViewDataBinding {
    public final ViewPager2 pager;

    public PagerBindingBase(androidx.databinding.DataBindingComponent component, View view, ViewPager2 viewPager) {
        super(component, view, 0);
        this.pager = viewPager;
    }
}
