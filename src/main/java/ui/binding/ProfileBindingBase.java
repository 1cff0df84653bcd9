/*
 * Data binding base holding a container, an avatar, a badge container and three text views, plus
 * an AdExpertEyeData image model and a Boolean selected flag whose setters subclasses implement.
 * It reserves no observed-field slots.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.ad.data.AdExpertEyeData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final ShapeableImageView avatar;
    public final FrameLayout badgeContainer;
    public final ConstraintLayout container;
    public final TextView detailText;
    public AdExpertEyeData imageModel;
    public final TextView nameText;
    /**
     * This is a boxed Boolean, so a subclass must allow null as well as true and false.
     */
    public Boolean selected;
    public final TextView subtitleText;

    public abstract void setImageModel(AdExpertEyeData adExpertEyeData);

    public abstract void setSelected(Boolean bool);

    /**
     * The three TextViews are assigned by position to nameText, subtitleText and detailText, so
     * their order matters.
     */
    public ProfileBindingBase(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 0);
        this.container = constraintLayout;
        this.avatar = shapeableImageView;
        this.badgeContainer = frameLayout;
        this.nameText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
    }
}
