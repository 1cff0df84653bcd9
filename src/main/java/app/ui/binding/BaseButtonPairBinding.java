package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds two buttons, an avatar and two texts; subclasses pass them in constructor order.
 */
public abstract class BaseButtonPairBinding extends B1.s_2 {

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ShapeableImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public BaseButtonPairBinding(B1.f_2 dataBindingComponent, View view, MaterialButton primaryBtn, MaterialButton secondaryBtn, ShapeableImageView avatarImg, TextView tv, TextView sub) {
        // The trailing 0 is forwarded unchanged to the base.
        super(dataBindingComponent, view, 0);
        this.primaryButton = primaryBtn;
        this.secondaryButton = secondaryBtn;
        this.avatarImage = avatarImg;
        this.titleText = tv;
        this.subtitleText = sub;
    }
}
