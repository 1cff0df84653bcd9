/*
 * Abstract data binding that keeps eight views of a card layout in final fields. Each field is set
 * once from the constructor arguments, in parameter order, and ViewDataBinding gets the root view
 * and a count of 0 observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

public abstract class BaseCardBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;
    public final View divider;
    /**
     * A ConstraintLayout Group, which applies visibility to all the views it references at once.
     */
    public final Group group;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView valueText;
    public final ImageView chevronImage;
    public final TextView footerText;

    public BaseCardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView tv, View div, Group grp, TextView sub, ImageView img, TextView val, ImageView chev, TextView foot) {
        super(dataBindingComponent, view, 0);
        this.titleText = tv;
        this.divider = div;
        this.group = grp;
        this.subtitleText = sub;
        this.iconImage = img;
        this.valueText = val;
        this.chevronImage = chev;
        this.footerText = foot;
    }
}
