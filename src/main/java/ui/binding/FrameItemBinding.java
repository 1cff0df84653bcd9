/*
 * Abstract binding for a FrameLayout with an AdLoadStateAlt variable that subclasses store through
 * setItem; passing 1 as the local field count leaves one observable slot for an implementation to
 * use.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.ads4.AdLoadStateAlt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FrameItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public AdLoadStateAlt item;
    public final FrameLayout frame;

    public FrameItemBinding(DataBindingComponent binding, View view, FrameLayout frameLayout) {
        super(binding, view, 1);
        this.frame = frameLayout;
    }

    public abstract void setItem(AdLoadStateAlt adLoadStateAlt);
}
