/*
 * Abstract binding that holds a CardView and a TextView from its layout and reserves no observable
 * slots, as the zero passed to ViewDataBinding shows.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView textView;

    public CardTextBinding(DataBindingComponent bindingComponent, View root, CardView cardView, TextView textView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.textView = textView;
    }

}
