/*
 * Declares the abstract binding of a tools screen holding seven banner views, a card and a title
 * text, with a MoreToolsModel set through setModel.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valrolio.android.views.more.MoreToolBannerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import more.MoreToolsModel;

public abstract class MoreToolsBinding extends ViewDataBinding {

    /**
     * Current model, null until setModel runs; the subclass reads it in its click handler and
     * binding pass.
     */
    public MoreToolsModel mTools;

    public final CardView toolCard;
    public final TextView titleView;
    public final MoreToolBannerView toolOne;
    public final MoreToolBannerView toolTwo;
    public final MoreToolBannerView toolThree;
    public final MoreToolBannerView toolFour;
    public final MoreToolBannerView toolFive;
    public final MoreToolBannerView toolSix;
    public final MoreToolBannerView toolSeven;

    public MoreToolsBinding(DataBindingComponent bindingComponent, View root, MoreToolBannerView toolOne, MoreToolBannerView toolTwo,
                            MoreToolBannerView toolThree, MoreToolBannerView toolFour, MoreToolBannerView toolFive, MoreToolBannerView toolSix,
                            MoreToolBannerView toolSeven, CardView toolCard, TextView titleView) {
        // One observed local field is reserved; the subclass uses slot 0 for the model's
        // toolVisible flag.
        super(bindingComponent, root, 1);
        // Each argument goes into the field of the same name, so callers must pass views in
        // parameter order, which differs from the field order above.
        this.toolOne = toolOne;
        this.toolTwo = toolTwo;
        this.toolThree = toolThree;
        this.toolFour = toolFour;
        this.toolFive = toolFive;
        this.toolSix = toolSix;
        this.toolSeven = toolSeven;
        this.toolCard = toolCard;
        this.titleView = titleView;
    }

    public abstract void setModel(MoreToolsModel s);
}
