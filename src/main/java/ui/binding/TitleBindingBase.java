/*
 * Data binding base for a titled header holding two separator views, a container, a Group and a
 * label, plus a String text variable whose setter subclasses implement. No observed-field slots
 * are reserved.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    public final Group group;
    public final TextView label;
    public final View separatorBottom;
    public final View separatorTop;
    public String text;

    /**
     * The two plain Views are assigned by position, the first to separatorTop and the second to
     * separatorBottom.
     */
    public TitleBindingBase(DataBindingComponent bindingComponent, View view, View view2, View view3, ConstraintLayout constraintLayout, Group group, TextView textView) {
        super(bindingComponent, view, 0);
        this.separatorTop = view2;
        this.separatorBottom = view3;
        this.container = constraintLayout;
        this.group = group;
        this.label = textView;
    }

    public abstract void setText(String str);
}
