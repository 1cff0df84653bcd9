/*
 * Holds direct references to the two buttons, the avatar image and the two text views of one
 * layout, so that subclasses and callers can reach them without lookups. The constructor stores
 * them as given and passes 0 to ViewDataBinding as its count of observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BaseButtonPairBinding extends androidx.databinding.ViewDataBinding {

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ShapeableImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public BaseButtonPairBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, MaterialButton primaryBtn, MaterialButton secondaryBtn, ShapeableImageView avatarImg, TextView tv, TextView sub) {
        super(dataBindingComponent, view, 0);
        this.primaryButton = primaryBtn;
        this.secondaryButton = secondaryBtn;
        this.avatarImage = avatarImg;
        this.titleText = tv;
        this.subtitleText = sub;
    }
}
