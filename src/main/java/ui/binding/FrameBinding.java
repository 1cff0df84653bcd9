/*
 * Abstract binding for a FrameLayout plus an AdLoadState variable that subclasses store through
 * setCard; its local field count of 1 gives the implementation one observation slot, used for the
 * state's loading flag.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.ads4.AdLoadState;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FrameBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public AdLoadState card;
    public final FrameLayout frame;

    public FrameBinding(DataBindingComponent binding, View view, FrameLayout frameLayout) {
        super(binding, view, 1);
        this.frame = frameLayout;
    }

    public abstract void setCard(AdLoadState adLoadState);
}
